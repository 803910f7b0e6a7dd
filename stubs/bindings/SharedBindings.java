// Google Mobile Ads stand-in: bindings shared by the SDK's service component.
package bindings;

import app.component.Converter;
import app.component.Provider;
import app.component.StandInFactory;

public final class SharedBindings {
    public static final Converter CONVERTER = new Converter();
    public static final Provider CLOCK_FACTORY = new StandInFactory();

    private SharedBindings() {
    }
}
