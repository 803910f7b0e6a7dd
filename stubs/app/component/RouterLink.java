// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class RouterLink extends StandInFactory {
    public RouterLink(Object... inputs) {
        super(inputs);
    }
}
