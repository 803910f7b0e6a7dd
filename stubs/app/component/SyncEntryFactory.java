// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SyncEntryFactory extends StandInFactory {
    public SyncEntryFactory(Object... inputs) {
        super(inputs);
    }
}
