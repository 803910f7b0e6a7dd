// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class BufferFactory extends StandInFactory {
    public BufferFactory(Object... inputs) {
        super(inputs);
    }
}
