/*
 * Robolectric tests of AlQuranNewActivity as the launcher's index screen. They cover startup
 * effects, the first-launch language dialog, the last-reading prompt, the three tabbed lists and
 * the options menu with its back-press exit. fresh() sets English, clears the ad helper and the
 * failed-font marker, and creates p604.ttf, so no font dialog gets in the way. Started activities
 * are read through next(), which skips permission-request intents. Preferences persist across
 * several start() calls within one test, and the prompt tests depend on that.
 */
package com.pritetix.mushaf.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.pritetix.mushaf.general.business.StaticObjects;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.google.android.material.tabs.TabLayout;
import com.pritetix.mushaf.R;
import com.pritetix.mushaf.bookmarks.BookmarksActivity;
import com.pritetix.mushaf.general.business.MyApplication;
import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;
import com.pritetix.mushaf.search.SearchActivity;
import com.pritetix.mushaf.settings.SettingsActivity;

import java.io.File;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reading.ReadingPosition;

/** The launcher's index screen as a user meets it. */
@RunWith(RobolectricTestRunner.class)
public class IndexScreenTest {
    Application app;
    SharedPreferences prefs;

    @Before public void fresh() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Cleared so the assert on shownOn can only pass if starting the activity sets a new
        // helper.
        StaticObjects.adHelper = null;
        StaticObjects.failedFontPage = -1;
        prefs.edit().putString("UI_LANG", "en").commit();
        // An existing p604.ttf keeps the font-download dialog from opening on start.
        new File(app.getExternalFilesDirs(null)[0], "p604.ttf").createNewFile();
    }

    AlQuranNewActivity start() {
        AlQuranNewActivity a = Robolectric.buildActivity(AlQuranNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The next activity started, past the notification permission request. */
    Intent next(AlQuranNewActivity a) {
        // Started intents are popped one at a time. The permission request is recorded as a
        // started activity with that action, so the loop skips it. The result is null once nothing
        // else was started.
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    @Test public void startDoesAppWorkAndShowsThreeTabsBoundToPager() {
        // Arabic is chosen so the test can see the stored language applied to the default Locale
        // and to the toolbar title.
        prefs.edit().putString("UI_LANG", "ar").commit();
        // The launch intent resolves to this activity, so it is the launcher entry.
        assertEquals(AlQuranNewActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        AlQuranNewActivity a = start();
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertSame(a, MyApplication.currentActivity);
        assertSame(a, StaticObjects.adHelper.shownOn);
        // Starting the activity registers at least one receiver for screen-off broadcasts.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
        assertEquals("القرآن الكريم", a.toolbar.getTitle().toString());
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        assertEquals(2, a.viewPager.getCurrentItem());
        a.viewPager.setCurrentItem(1, false);
        assertEquals(1, tabs.getSelectedTabPosition());
        // No dialog is expected: the language is set, p604.ttf exists and no reading position is
        // saved.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test public void firstLaunchAsksLanguageOnceAndAppliesIt() {
        prefs.edit().remove("UI_LANG").commit();
        start();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button stays disabled until a language is checked.
        assertFalse(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).isEnabled());
        // Item 0 is the choice that stores "ar", as the next assert shows.
        DialogSingleChoiceExtKt.checkItem(dialog, 0);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals("ar", prefs.getString("UI_LANG", null));
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertFalse(dialog.isShowing());
        // Clears the recorded dialogs, so the second start is checked on its own and shows no
        // language prompt.
        ShadowDialog.reset();
        TabLayout tabs = start().findViewById(R.id.tabs);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("السور الأجزاء والأحزاب أدوات", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
    }

    @Test public void lastReadingPromptOpensSavedPageAndRemembersTheBox() {
        // The fourth ReadingPosition argument is the one-based page, 50. It reaches the display
        // activity as the zero-based pageIndex 49.
        app.getSharedPreferences("lastReadingPositionNew2", 0).edit()
                .putString("lastReadingPositionStringNew2", new ReadingPosition(3, 2, 0L, 50).serialize()).commit();
        AlQuranNewActivity a = start();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCheckboxExtKt.getCheckBoxPrompt(dialog).setChecked(true);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        Intent opened = next(a);
        assertEquals(QuranDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(49, opened.getIntExtra("pageIndex", -1));
        // A checked box with the positive answer stores "1". Further down, a checked box with the
        // negative answer stores "2" and opens nothing, and after that no prompt appears at all.
        assertEquals("1", prefs.getString("OPEN_LAST_READING_POS", null));

        a = start();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCheckboxExtKt.getCheckBoxPrompt(dialog).setChecked(true);
        DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();
        assertNull(next(a));
        assertEquals("2", prefs.getString("OPEN_LAST_READING_POS", null));
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Switches the pager without animation and idles, so the tab's fragment has created its list
     * view before the lookup.
     */
    RecyclerView list(AlQuranNewActivity a, int tab, int id) {
        a.viewPager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(id);
    }

    /**
     * Scrolls to the row and then forces a measure and a layout at 1080 by 1800 pixels, so a view
     * holder is bound for that adapter position.
     */
    android.view.View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    @Test public void suraRowsOpenTheirFirstPage() {
        AlQuranNewActivity a = start();
        RecyclerView suras = list(a, 0, R.id.suras_recycler);
        assertEquals(114, suras.getAdapter().getItemCount());
        // Pairs of list row and expected zero-based pageIndex: sura 1 to 0, sura 2 to 1, and the
        // last sura, row 113, to 603.
        int[][] expected = {{0, 0}, {1, 1}, {113, 603}};
        for (int[] e : expected) {
            clickRow(suras, e[0]);
            assertEquals(e[1], next(a).getIntExtra("pageIndex", -1));
        }
    }

    @Test public void juzHeadersExpandAndQuartersOpenTheirPage() {
        AlQuranNewActivity a = start();
        RecyclerView juz = list(a, 1, R.id.recyclerView_hezb_tab);
        // 270 rows are 30 juz headers plus 240 quarters (60 hizbs of 4). Each juz takes 9 rows, so
        // row 9k is the header of juz k+1.
        assertEquals(270, juz.getAdapter().getItemCount());
        app.quran.ui.QuarterAdapter adapter = (app.quran.ui.QuarterAdapter) juz.getAdapter();
        // Expanding the first header marks its quarters, rows 1 to 8, as expanded; row 10 belongs
        // to juz 2 and stays collapsed. A second click collapses them again.
        row(juz, 0).findViewById(R.id.imageButtonExpandCollaps).performClick();
        assertTrue(adapter.quarters.get(1).expanded && adapter.quarters.get(8).expanded && !adapter.quarters.get(10).expanded);
        row(juz, 0).findViewById(R.id.imageButtonExpandCollaps).performClick();
        assertFalse(adapter.quarters.get(1).expanded);
        clickRow(juz, 1);
        assertEquals(0, next(a).getIntExtra("pageIndex", -1));
        // Row 10 is the first quarter of juz 2, which opens index 21 (page 22). Row 262 is 29 x 9
        // + 1, the first quarter of juz 30, which opens index 581.
        clickRow(juz, 10);
        assertEquals(21, next(a).getIntExtra("pageIndex", -1));
        clickRow(juz, 262);
        assertEquals(581, next(a).getIntExtra("pageIndex", -1));
    }

    @Test public void toolRowsOpenTheirScreens() {
        AlQuranNewActivity a = start();
        RecyclerView tools = list(a, 2, R.id.tools_recycler);
        // The four tool rows, in list order, and the screen each one opens.
        String[] screens = {"com.pritetix.mushaf.tools.DoaaKhatmActivity", "com.pritetix.mushaf.tools.WaqfMarksActivity",
                "com.pritetix.mushaf.alqurantv.CyraLorActivity", "app.plugins.PluginListActivity"};
        for (int i = 0; i < screens.length; i++) {
            clickRow(tools, i);
            assertEquals(screens[i], next(a).getComponent().getClassName());
        }
    }

    String clickMenu(AlQuranNewActivity a, int id) {
        shadowOf(a).clickMenuItem(id);
        Intent i = next(a);
        // An intent without a component is described as its action plus its data string; a chooser
        // has no data, so it reads "... null".
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    @Test public void menuItemsDoTheirCaseAndBackTwiceExits() {
        AlQuranNewActivity a = start();
        // With no saved reading position, this item only shows a toast and starts nothing.
        shadowOf(a).clickMenuItem(R.id.to_last_reading_position_item);
        assertEquals(a.getString(R.string.noLastReadingPositionSaved), ShadowToast.getTextOfLatestToast());
        assertEquals(BookmarksActivity.class.getName(), clickMenu(a, R.id.bookmarks_item));
        assertEquals(SearchActivity.class.getName(), clickMenu(a, R.id.search_item));
        assertEquals(SettingsActivity.class.getName(), clickMenu(a, R.id.settings_menu_item));
        assertEquals(Intent.ACTION_CHOOSER + " null", clickMenu(a, R.id.social_networks));
        assertEquals("android.intent.action.VIEW market://details?id=com.pritetix.mushaf", clickMenu(a, R.id.rateApp_item));
        assertEquals("android.intent.action.VIEW https://www.facebook.com/FACEBOOK_GROUP_ID", clickMenu(a, R.id.facebook_group));
        assertEquals("android.intent.action.VIEW https://backend.example/FileUpload.aspx", clickMenu(a, R.id.report_ad));
        assertTrue(clickMenu(a, R.id.help).endsWith("/channel/YOUTUBE_CHANNEL_ID"));
        shadowOf(a).clickMenuItem(R.id.about_item);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        // The about dialog shows the app's version name.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        // The first back press only shows the exit toast; the second one finishes the activity.
        a.onBackPressed();
        assertEquals(a.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
