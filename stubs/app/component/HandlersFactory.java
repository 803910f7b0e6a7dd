// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class HandlersFactory extends StandInFactory {
    public HandlersFactory(Object... inputs) {
        super(inputs);
    }
}
