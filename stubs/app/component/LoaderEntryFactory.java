// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class LoaderEntryFactory extends StandInFactory {
    public LoaderEntryFactory(Object... inputs) {
        super(inputs);
    }
}
