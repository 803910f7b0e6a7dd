// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class UiStateFactory extends StandInFactory {
    public UiStateFactory(Object... inputs) {
        super(inputs);
    }
}
