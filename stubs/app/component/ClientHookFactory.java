// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ClientHookFactory extends StandInFactory {
    public ClientHookFactory(Object... inputs) {
        super(inputs);
    }
}
