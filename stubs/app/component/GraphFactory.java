// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class GraphFactory extends StandInFactory {
    public GraphFactory(Object... inputs) {
        super(inputs);
    }
}
