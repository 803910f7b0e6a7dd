// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ArgsSourceFactory extends StandInFactory {
    public ArgsSourceFactory(Object... inputs) {
        super(inputs);
    }
}
