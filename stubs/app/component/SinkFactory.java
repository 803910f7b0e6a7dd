// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SinkFactory extends StandInFactory {
    public SinkFactory(Object... inputs) {
        super(inputs);
    }
}
