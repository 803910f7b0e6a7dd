// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ConfigSourceFactory extends StandInFactory {
    public ConfigSourceFactory(Object... inputs) {
        super(inputs);
    }
}
