// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class TokenSetFactory extends StandInFactory {
    public TokenSetFactory(Object... inputs) {
        super(inputs);
    }
}
