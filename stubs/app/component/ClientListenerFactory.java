// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ClientListenerFactory extends StandInFactory {
    public ClientListenerFactory(Object... inputs) {
        super(inputs);
    }
}
