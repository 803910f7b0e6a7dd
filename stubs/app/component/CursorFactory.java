// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class CursorFactory extends StandInFactory {
    public CursorFactory(Object... inputs) {
        super(inputs);
    }
}
