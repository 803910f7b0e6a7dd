// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MailerEntryFactory extends StandInFactory {
    public MailerEntryFactory(Object... inputs) {
        super(inputs);
    }
}
