// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ListStoreFactory extends StandInFactory {
    public ListStoreFactory(Object... inputs) {
        super(inputs);
    }
}
