// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ChannelFactory extends StandInFactory {
    public ChannelFactory(Object... inputs) {
        super(inputs);
    }
}
