// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class TokenSourceFactory extends StandInFactory {
    public TokenSourceFactory(Object... inputs) {
        super(inputs);
    }
}
