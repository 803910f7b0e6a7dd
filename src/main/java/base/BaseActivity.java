package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.utils.AppUtils;

import settings.NightModeChecker;

/**
 * Common base of the app's plain screens (tools, message, search, tafsir download); the theme
 * helpers in AppUtils take it to colour the window bars.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Makes the toolbar the action bar and colours it and the window bars: the chosen theme
     * colours, or the dark ones in night mode.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (NightModeChecker.isNightMode(this)) {
            AppUtils.applyDefaultThemeColors(this, toolbar);
        } else {
            AppUtils.applyThemeColors(this, toolbar);
        }
    }
}
