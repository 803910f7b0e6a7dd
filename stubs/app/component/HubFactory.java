// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class HubFactory extends StandInFactory {
    public HubFactory(Object... inputs) {
        super(inputs);
    }
}
