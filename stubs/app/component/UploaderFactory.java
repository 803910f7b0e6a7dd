// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class UploaderFactory extends StandInFactory {
    public UploaderFactory(Object... inputs) {
        super(inputs);
    }
}
