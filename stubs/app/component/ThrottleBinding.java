// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ThrottleBinding extends StandInFactory {
    public ThrottleBinding(Object... inputs) {
        super(inputs);
    }
}
