// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ResolverFactory extends StandInFactory {
    public ResolverFactory(Object... inputs) {
        super(inputs);
    }
}
