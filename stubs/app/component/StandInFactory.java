// Google Mobile Ads stand-in: base of the SDK's internal provider factories; each keeps
// its inputs.
package app.component;

public class StandInFactory extends StandIn implements DependencyProvider {
    public StandInFactory(Object... inputs) {
        super(inputs);
    }

    /** With no ad service behind it, the stand-in makes nothing. */
    @Override
    public Object get() {
        return null;
    }
}
