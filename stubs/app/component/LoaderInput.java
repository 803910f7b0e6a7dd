// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class LoaderInput extends StandInFactory {
    public LoaderInput(Object... inputs) {
        super(inputs);
    }
}
