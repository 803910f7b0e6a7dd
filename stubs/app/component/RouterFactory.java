// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class RouterFactory extends StandInFactory {
    public RouterFactory(Object... inputs) {
        super(inputs);
    }
}
