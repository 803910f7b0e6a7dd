// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class HandleEntryFactory extends StandInFactory {
    public HandleEntryFactory(Object... inputs) {
        super(inputs);
    }
}
