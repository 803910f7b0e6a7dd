// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class FilterFactory extends StandInFactory {
    public FilterFactory(Object... inputs) {
        super(inputs);
    }
}
