// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class CatalogFactory extends StandInFactory {
    public CatalogFactory(Object... inputs) {
        super(inputs);
    }
}
