// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SyncBinding extends StandInFactory {
    public SyncBinding(Object... inputs) {
        super(inputs);
    }
}
