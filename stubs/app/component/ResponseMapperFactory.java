// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ResponseMapperFactory extends StandInFactory {
    public ResponseMapperFactory(Object... inputs) {
        super(inputs);
    }
}
