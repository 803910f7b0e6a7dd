// Google Mobile Ads stand-in: base of the SDK's internal values, which keep what they are given.
package app.component;

public class StandIn {
    /** The constructor's arguments, in order. */
    public final Object[] parts;

    public StandIn(Object... parts) {
        this.parts = parts;
    }
}
