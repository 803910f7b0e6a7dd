// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EnvClientSource extends StandInFactory {
    public EnvClientSource(Object... inputs) {
        super(inputs);
    }
}
