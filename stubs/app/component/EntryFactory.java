// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EntryFactory extends StandInFactory {
    public EntryFactory(Object... inputs) {
        super(inputs);
    }
}
