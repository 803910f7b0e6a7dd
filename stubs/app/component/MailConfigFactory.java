// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MailConfigFactory extends StandInFactory {
    public MailConfigFactory(Object... inputs) {
        super(inputs);
    }
}
