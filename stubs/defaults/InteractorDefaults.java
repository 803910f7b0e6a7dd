// Google Mobile Ads stand-in: default converter of the SDK's interactor.
package defaults;

import app.component.Converter;

public final class InteractorDefaults {
    public static final Converter CONVERTER = new Converter();

    private InteractorDefaults() {
    }
}
