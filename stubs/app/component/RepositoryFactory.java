// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class RepositoryFactory extends StandInFactory {
    public RepositoryFactory(Object... inputs) {
        super(inputs);
    }
}
