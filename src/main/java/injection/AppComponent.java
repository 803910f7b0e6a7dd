package injection;

import android.app.Application;

import java.util.Map;

import display.DialogLayoutParams;
import display.DisplayConfig;
import display.DisplayStore;

import provider.Provider;

/**
 * The provider adapters in this package reject a null result from any of these methods.
 */
public interface AppComponent {

  DisplayConfig getConfig();

  Application getApplication();

  DisplayStore getStore();

  Map<String, Provider<DialogLayoutParams>> getFormatProviders();
}
