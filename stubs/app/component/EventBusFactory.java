// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EventBusFactory extends StandInFactory {
    public EventBusFactory(Object... inputs) {
        super(inputs);
    }
}
