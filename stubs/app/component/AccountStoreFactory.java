// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class AccountStoreFactory extends StandInFactory {
    public AccountStoreFactory(Object... inputs) {
        super(inputs);
    }
}
