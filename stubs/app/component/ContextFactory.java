// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ContextFactory extends StandInFactory {
    public ContextFactory(Object... inputs) {
        super(inputs);
    }
}
