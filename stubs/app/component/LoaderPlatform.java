// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class LoaderPlatform extends StandInFactory {
    public LoaderPlatform(Object... inputs) {
        super(inputs);
    }
}
