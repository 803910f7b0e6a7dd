package app.provider;

import android.app.Application;

/**
 * Holds the application that ApplicationProvider serves.
 */
public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
