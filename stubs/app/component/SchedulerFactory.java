// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SchedulerFactory extends StandInFactory {
    public SchedulerFactory(Object... inputs) {
        super(inputs);
    }
}
