// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PrefsFactory extends StandInFactory {
    public PrefsFactory(Object... inputs) {
        super(inputs);
    }
}
