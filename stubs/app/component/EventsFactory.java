// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EventsFactory extends StandInFactory {
    public EventsFactory(Object... inputs) {
        super(inputs);
    }
}
