// Google Mobile Ads stand-in: bindings shared by the SDK's graphs.
package a1;

import app.component.DependencyProvider;
import app.component.StandInFactory;
import app.component.TimeSource;

public final class SharedBindings {
    public static final TimeSource timeSource = new TimeSource();
    public static final DependencyProvider policySource = new StandInFactory();
    public static final DependencyProvider timerBinding = new StandInFactory();

    private SharedBindings() {
    }
}
