// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MailContextFactory extends StandInFactory {
    public MailContextFactory(Object... inputs) {
        super(inputs);
    }
}
