// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class RouterBinding extends StandInFactory {
    public RouterBinding(Object... inputs) {
        super(inputs);
    }
}
