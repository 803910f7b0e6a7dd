/*
 * Opens the settings screen and checks its preferences. The lists must be filled from storage, the
 * reciter list and the tafsir files found, and entries must start their screens or open a web
 * link. A stored value must survive opening the screen, and a picked theme must be saved and
 * colour other screens' toolbars. A language change must restart the app, and night mode must
 * recreate the screen. Recursive helpers find a dialog's buttons and swatch list by walking the
 * view tree. Storage, preferences, locale and night mode persist within the test JVM, so some
 * tests undo them at the end.
 */
package com.pritetix.mushaf.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.audio.DownloadAudiosActivity;
import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;
import com.pritetix.mushaf.tafsir.DownloadTafsirTranslationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.utils.AppUtils;
import picker.ColorPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    static SettingsActivity.SettingsFragment open(SettingsActivity activity) {
        // The preferences fragment sits in the activity's content_frame container, which is why it
        // is looked up there.
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void fillsListsAndEntriesOpenTheirScreens() throws Exception {
        File tafsirDir = new File(AppUtils.getWritableStoragePaths(RuntimeEnvironment.getApplication())[0], "tafsir");
        tafsirDir.mkdirs();
        new File(tafsirDir, "qcom5.db").createNewFile();
        // The info file holds tab-separated fields, and the tafsir list labels this entry "en -
        // Sahih": the second field, a dash, then the first field. Its value is the file's base
        // name, qcom5.
        Files.write(new File(tafsirDir, "qcom5.info").toPath(), "Sahih\ten\tSaheeh Intl\n".getBytes("UTF-8"));
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        SettingsActivity.SettingsFragment settings = open(activity);
        assertFalse(activity.isFinishing());
        ListPreference paths = settings.findPreference("AUDIO_FILES_PATH");
        // The first audio path offered is the first writable storage path, shown with the internal
        // storage label.
        assertEquals(AppUtils.getWritableStoragePaths(activity)[0], paths.getEntryValues()[0]);
        assertEquals(activity.getString(R.string.internal_storage), paths.getEntries()[0]);
        ListPreference reciters = settings.findPreference("DEFAULT_RECIETER");
        assertEquals("Mishary Rashid Alafasy", reciters.getEntries()[0]);
        assertEquals("1", reciters.getEntryValues()[0]);
        ListPreference meanings = settings.findPreference("WORD_MEANING_SOURCE_ID");
        assertEquals("Word meanings", meanings.getEntries()[0]);
        ListPreference tafsir = settings.findPreference("DEFAULT_TAFSIR");
        // The entry is found by its label, because other tafsir files in storage can change its
        // position.
        int sahih = java.util.Arrays.asList(tafsir.getEntries()).indexOf("en - Sahih");
        assertEquals("qcom5", tafsir.getEntryValues()[sahih]);

        settings.findPreference("DOWNLOAD_AUDIOS").performClick();
        assertEquals(DownloadAudiosActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settings.findPreference("DOWNLOAD_TAFSIR").performClick();
        assertEquals(DownloadTafsirTranslationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The last entry starts a VIEW intent for a web link rather than an app screen.
        settings.findPreference("FACEBOOK_GROUP").performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://www.facebook.com/"));
    }

    @Test
    public void aFailingScreenKeepsTheStoredSettings() throws Exception {
        File tafsirDir = new File(AppUtils.getWritableStoragePaths(RuntimeEnvironment.getApplication())[0], "tafsir");
        tafsirDir.mkdirs();
        new File(tafsirDir, "qcom5.db").createNewFile();
        // Unlike the first test, the info file here is empty.
        new File(tafsirDir, "qcom5.info").createNewFile();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("BACKLIGHT", false).commit();
        Robolectric.setupActivity(SettingsActivity.class);
        // A BACKLIGHT value of false stored before the screen opens must still be false after
        // setup.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("BACKLIGHT", true));
        new File(tafsirDir, "qcom5.db").delete(); // the test JVM's storage outlives a test
        new File(tafsirDir, "qcom5.info").delete();
    }

    /**
     * Searches depth-first and returns the first Button whose text matches exactly, or null when
     * no view in the tree has it.
     */
    static Button buttonWithText(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = buttonWithText(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void pickedThemeIsStoredAndColoursTheToolbars() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        open(activity).findPreference("THEME_CHOOSE1").performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View content = picker.findViewById(android.R.id.content);
        RecyclerView swatches = findRecycler(content);
        // Idling lets the swatch list bind its items; otherwise findViewHolderForAdapterPosition
        // can return null.
        ShadowLooper.idleMainLooper();
        swatches.findViewHolderForAdapterPosition(1).itemView.performClick();
        buttonWithText(content, activity.getString(R.string.ok)).performClick();
        assertFalse(picker.isShowing());
        // The saved value must be the second theme entry value, matching the swatch at adapter
        // position 1.
        String indigo = activity.getResources().getStringArray(R.array.themes_entryvalues_pref)[1];
        assertEquals(indigo, PreferenceManager.getDefaultSharedPreferences(activity).getString("THEME_CHOOSE1", null));

        DownloadTafsirTranslationActivity other = Robolectric.setupActivity(DownloadTafsirTranslationActivity.class);
        Toolbar bar = other.findViewById(R.id.tool_bar);
        // The toolbar of a screen opened afterwards takes its colour from the first colour parsed
        // from the stored theme value.
        assertEquals(AppUtils.parseColors(indigo)[0], ((ColorDrawable) bar.getBackground()).getColor());
    }

    /**
     * Same depth-first search as buttonWithText, returning the first RecyclerView found or null.
     */
    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void languageRestartsTheAppAndNightModeApplies() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        Preference language = open(activity).findPreference("UI_LANG");
        assertTrue(language.callChangeListener("ar"));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlQuranNewActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so the app starts again from the index screen, and the
        // settings screen finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(activity.isFinishing());
        assertEquals("ar", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The language change alters the JVM's default locale, so English is restored to keep
        // later tests from running in Arabic.
        java.util.Locale.setDefault(java.util.Locale.ENGLISH);

        SettingsActivity night = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(open(night).findPreference("NEIGHT_READING_MODE").callChangeListener(true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Turning on night mode recreates the activity. Idling runs the recreation, after which
        // the old instance is destroyed.
        ShadowLooper.idleMainLooper();
        assertTrue(night.isDestroyed());
        // The default night mode is static, so it is reset for the tests that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
