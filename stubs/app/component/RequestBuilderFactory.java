// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class RequestBuilderFactory extends StandInFactory {
    public RequestBuilderFactory(Object... inputs) {
        super(inputs);
    }
}
