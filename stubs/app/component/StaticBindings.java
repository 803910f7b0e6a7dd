// Google Mobile Ads stand-in: static bindings of the SDK's service component.
package app.component;

public final class StaticBindings {
    public static final CoordinatorPolicy COORDINATOR_POLICY = new CoordinatorPolicy();
    public static final SharedPolicy SHARED_POLICY = new SharedPolicy();

    private StaticBindings() {
    }
}
