// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class IndexerFactory extends StandInFactory {
    public IndexerFactory(Object... inputs) {
        super(inputs);
    }
}
