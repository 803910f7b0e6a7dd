// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class RuntimeCore extends StandIn {
    public RuntimeCore(Object... parts) {
        super(parts);
    }
}
