// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EnvSignalSource extends StandInFactory {
    public EnvSignalSource(Object... inputs) {
        super(inputs);
    }
}
