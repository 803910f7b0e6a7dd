// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PlatformBinding extends StandInFactory {
    public PlatformBinding(Object... inputs) {
        super(inputs);
    }
}
