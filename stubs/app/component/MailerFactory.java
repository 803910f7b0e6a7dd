// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MailerFactory extends StandInFactory {
    public MailerFactory(Object... inputs) {
        super(inputs);
    }
}
