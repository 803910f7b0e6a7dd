// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class LoaderFactory extends StandInFactory {
    public LoaderFactory(Object... inputs) {
        super(inputs);
    }
}
