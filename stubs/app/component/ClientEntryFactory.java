// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ClientEntryFactory extends StandInFactory {
    public ClientEntryFactory(Object... inputs) {
        super(inputs);
    }
}
