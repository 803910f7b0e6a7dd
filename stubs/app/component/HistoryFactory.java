// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class HistoryFactory extends StandInFactory {
    public HistoryFactory(Object... inputs) {
        super(inputs);
    }
}
