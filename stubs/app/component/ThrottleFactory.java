// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ThrottleFactory extends StandInFactory {
    public ThrottleFactory(Object... inputs) {
        super(inputs);
    }
}
