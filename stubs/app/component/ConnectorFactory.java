// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ConnectorFactory extends StandInFactory {
    public ConnectorFactory(Object... inputs) {
        super(inputs);
    }
}
