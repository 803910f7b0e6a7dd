// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class DispatchFactory extends StandInFactory {
    public DispatchFactory(Object... inputs) {
        super(inputs);
    }
}
