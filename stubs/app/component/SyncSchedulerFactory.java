// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SyncSchedulerFactory extends StandInFactory {
    public SyncSchedulerFactory(Object... inputs) {
        super(inputs);
    }
}
