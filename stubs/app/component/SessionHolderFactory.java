// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SessionHolderFactory extends StandInFactory {
    public SessionHolderFactory(Object... inputs) {
        super(inputs);
    }
}
