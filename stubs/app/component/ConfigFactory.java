// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ConfigFactory extends StandInFactory {
    public ConfigFactory(Object... inputs) {
        super(inputs);
    }
}
