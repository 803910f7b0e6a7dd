// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EnvOwnerSource extends StandInFactory {
    public EnvOwnerSource(Object... inputs) {
        super(inputs);
    }
}
