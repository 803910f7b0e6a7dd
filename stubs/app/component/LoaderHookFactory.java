// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class LoaderHookFactory extends StandInFactory {
    public LoaderHookFactory(Object... inputs) {
        super(inputs);
    }
}
