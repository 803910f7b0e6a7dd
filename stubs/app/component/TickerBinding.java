// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class TickerBinding extends StandInFactory {
    public TickerBinding(Object... inputs) {
        super(inputs);
    }
}
