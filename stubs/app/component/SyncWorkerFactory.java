// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SyncWorkerFactory extends StandInFactory {
    public SyncWorkerFactory(Object... inputs) {
        super(inputs);
    }
}
