// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class InboxFactory extends StandInFactory {
    public InboxFactory(Object... inputs) {
        super(inputs);
    }
}
