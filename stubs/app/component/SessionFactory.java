// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SessionFactory extends StandInFactory {
    public SessionFactory(Object... inputs) {
        super(inputs);
    }
}
