// Google Mobile Ads stand-in: bindings shared by the SDK's graphs and service component.
package bindings;

import app.component.Converter;
import app.component.DependencyProvider;
import app.component.Provider;
import app.component.StandInFactory;
import app.component.TimeSource;

public final class SharedBindings {
    public static final Converter CONVERTER = new Converter();
    public static final Provider CLOCK_FACTORY = new StandInFactory();
    public static final TimeSource timeSource = new TimeSource();
    public static final DependencyProvider policySource = new StandInFactory();
    public static final DependencyProvider timerBinding = new StandInFactory();

    private SharedBindings() {
    }
}
