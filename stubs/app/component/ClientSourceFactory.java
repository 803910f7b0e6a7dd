// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ClientSourceFactory extends StandInFactory {
    public ClientSourceFactory(Object... inputs) {
        super(inputs);
    }
}
