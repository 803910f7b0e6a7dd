// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ContextWrapperFactory extends StandInFactory {
    public ContextWrapperFactory(Object... inputs) {
        super(inputs);
    }
}
