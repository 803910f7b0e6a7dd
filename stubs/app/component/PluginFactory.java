// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PluginFactory extends StandInFactory {
    public PluginFactory(Object... inputs) {
        super(inputs);
    }
}
