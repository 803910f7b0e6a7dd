// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MapperFactory extends StandInFactory {
    public MapperFactory(Object... inputs) {
        super(inputs);
    }
}
