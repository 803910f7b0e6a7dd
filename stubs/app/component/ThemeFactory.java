// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ThemeFactory extends StandInFactory {
    public ThemeFactory(Object... inputs) {
        super(inputs);
    }
}
