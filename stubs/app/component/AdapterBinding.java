// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class AdapterBinding extends StandInFactory {
    public AdapterBinding(Object... inputs) {
        super(inputs);
    }
}
