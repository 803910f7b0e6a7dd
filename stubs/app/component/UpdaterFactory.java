// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class UpdaterFactory extends StandInFactory {
    public UpdaterFactory(Object... inputs) {
        super(inputs);
    }
}
