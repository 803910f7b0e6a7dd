// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ContextDataFactory extends StandInFactory {
    public ContextDataFactory(Object... inputs) {
        super(inputs);
    }
}
