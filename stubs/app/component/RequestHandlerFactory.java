// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class RequestHandlerFactory extends StandInFactory {
    public RequestHandlerFactory(Object... inputs) {
        super(inputs);
    }
}
