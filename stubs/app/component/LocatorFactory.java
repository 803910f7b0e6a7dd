// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class LocatorFactory extends StandInFactory {
    public LocatorFactory(Object... inputs) {
        super(inputs);
    }
}
