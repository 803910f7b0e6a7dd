// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SessionBinding extends StandInFactory {
    public SessionBinding(Object... inputs) {
        super(inputs);
    }
}
