// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EnvModeSource extends StandInFactory {
    public EnvModeSource(Object... inputs) {
        super(inputs);
    }
}
