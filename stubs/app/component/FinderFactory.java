// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class FinderFactory extends StandInFactory {
    public FinderFactory(Object... inputs) {
        super(inputs);
    }
}
