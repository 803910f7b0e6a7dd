/*
 * Declares app-wide getters for the display config, the Application, the display store and the
 * dialog layout providers keyed by format name; AppComponentImpl supplies them.
 */
package injection;

import android.app.Application;

import java.util.Map;

import ui.DialogLayoutParams;
import display.DisplayConfig;
import display.DisplayStore;

import javax.inject.Provider;

public interface AppComponent {

  DisplayConfig getConfig();

  Application getApplication();

  DisplayStore getStore();

  Map<String, Provider<DialogLayoutParams>> getFormatProviders();
}
