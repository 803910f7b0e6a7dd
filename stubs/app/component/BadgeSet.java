// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class BadgeSet extends StandInFactory {
    public BadgeSet(Object... inputs) {
        super(inputs);
    }
}
