// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class LoaderBinding extends StandInFactory {
    public LoaderBinding(Object... inputs) {
        super(inputs);
    }
}
