// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class NotificationsFactory extends StandInFactory {
    public NotificationsFactory(Object... inputs) {
        super(inputs);
    }
}
