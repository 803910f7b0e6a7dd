// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package z5;

import app.component.StandInFactory;

public final class ResponseMapperFactory extends StandInFactory {
    public ResponseMapperFactory(Object... inputs) {
        super(inputs);
    }
}
