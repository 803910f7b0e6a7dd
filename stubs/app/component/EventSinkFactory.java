// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EventSinkFactory extends StandInFactory {
    public EventSinkFactory(Object... inputs) {
        super(inputs);
    }
}
