// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class HeaderFactory extends StandInFactory {
    public HeaderFactory(Object... inputs) {
        super(inputs);
    }
}
