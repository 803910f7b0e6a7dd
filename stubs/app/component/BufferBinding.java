// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class BufferBinding extends StandInFactory {
    public BufferBinding(Object... inputs) {
        super(inputs);
    }
}
