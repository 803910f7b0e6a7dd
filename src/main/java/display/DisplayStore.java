package display;

import android.app.Application;

/**
 * The app-wide store of in-app message dialogs, made for one application.
 */
public final class DisplayStore {
    public final Application application;

    public DisplayStore(Application application) {
        this.application = application;
    }
}
