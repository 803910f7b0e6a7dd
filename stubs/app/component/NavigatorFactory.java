// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class NavigatorFactory extends StandInFactory {
    public NavigatorFactory(Object... inputs) {
        super(inputs);
    }
}
