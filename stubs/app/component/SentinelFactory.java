// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SentinelFactory extends StandInFactory {
    public SentinelFactory(Object... inputs) {
        super(inputs);
    }
}
