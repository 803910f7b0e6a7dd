// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PlatformAdapter extends StandInFactory {
    public PlatformAdapter(Object... inputs) {
        super(inputs);
    }
}
