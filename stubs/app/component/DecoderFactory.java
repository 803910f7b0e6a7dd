// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class DecoderFactory extends StandInFactory {
    public DecoderFactory(Object... inputs) {
        super(inputs);
    }
}
