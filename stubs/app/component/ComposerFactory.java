// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ComposerFactory extends StandInFactory {
    public ComposerFactory(Object... inputs) {
        super(inputs);
    }
}
