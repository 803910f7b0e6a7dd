// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SessionMapFactory extends StandInFactory {
    public SessionMapFactory(Object... inputs) {
        super(inputs);
    }
}
