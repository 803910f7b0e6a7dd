// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ProbeFactory extends StandInFactory {
    public ProbeFactory(Object... inputs) {
        super(inputs);
    }
}
