// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class NetworkFactory extends StandInFactory {
    public NetworkFactory(Object... inputs) {
        super(inputs);
    }
}
