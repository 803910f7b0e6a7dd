// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class WrappingFactory extends StandInFactory {
    public WrappingFactory(Object... inputs) {
        super(inputs);
    }
}
