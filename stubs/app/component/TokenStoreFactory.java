// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class TokenStoreFactory extends StandInFactory {
    public TokenStoreFactory(Object... inputs) {
        super(inputs);
    }
}
