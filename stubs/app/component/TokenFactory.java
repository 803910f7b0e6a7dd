// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class TokenFactory extends StandInFactory {
    public TokenFactory(Object... inputs) {
        super(inputs);
    }
}
