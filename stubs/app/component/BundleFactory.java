// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class BundleFactory extends StandInFactory {
    public BundleFactory(Object... inputs) {
        super(inputs);
    }
}
