// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SchedulerEntryFactory extends StandInFactory {
    public SchedulerEntryFactory(Object... inputs) {
        super(inputs);
    }
}
