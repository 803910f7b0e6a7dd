// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class StorageFactory extends StandInFactory {
    public StorageFactory(Object... inputs) {
        super(inputs);
    }
}
