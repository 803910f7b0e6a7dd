// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MonitorFactory extends StandInFactory {
    public MonitorFactory(Object... inputs) {
        super(inputs);
    }
}
