// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PayloadFactory extends StandInFactory {
    public PayloadFactory(Object... inputs) {
        super(inputs);
    }
}
