// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SyncFactory extends StandInFactory {
    public SyncFactory(Object... inputs) {
        super(inputs);
    }
}
