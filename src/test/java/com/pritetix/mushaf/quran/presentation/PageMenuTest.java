/*
 * Robolectric tests, with native graphics, of the menu that tapping a Quran page opens in
 * QuranDisplayActivity, and of word meanings drawn on the page. choose() taps the current page,
 * finds a row by id in the MenuAdapter's items and clicks it. Pages come from QuranPagesTest
 * helpers: fonts() for a range of pages and open() at a zero-based index. Two ContentProvider
 * classes take the "media" authority to let page sharing succeed or fail. brownOverWord5 renders
 * the page to a bitmap and counts highlight pixels over one word.
 */
package com.pritetix.mushaf.quran.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.pritetix.mushaf.R;
import com.pritetix.mushaf.settings.SettingsActivity;

import java.io.File;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import model.Ayah;
import reading.ReadingPosition;
import ui.MenuEntry;

/** The slide-in menu a tap on a page opens, and what each row does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageMenuTest {

    /** Taps the current page and clicks the menu row with the given id; false if the row is not there. */
    static boolean choose(QuranDisplayActivity activity, int id) {
        activity.getCurrentQuranView().performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView menu = activity.findViewById(R.id.recyclerViewMenu);
        java.util.List<MenuEntry> items = ((MenuAdapter) menu.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id != id) continue;
            // Scrolls first so a view holder is bound for position i before it is clicked.
            menu.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        ((android.view.ViewGroup) menu.getParent().getParent()).removeView((android.view.View) menu.getParent());
        return false;
    }

    /** The device's media store, where the page image is put to be shared. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every insert with the given URI plus "/1", which is the URI the test registers
         * an output stream for.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    public static class RefusingMediaStore extends MediaStoreProvider {
        /**
         * A null insert result is how this store refuses the image.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    }

    static AlertDialog pickerDialog(QuranDisplayActivity activity) {
        // Both picker dialogs are shown as a DialogFragment tagged "MyDialogFragment", and their
        // dialog is an appcompat AlertDialog.
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialogFragment")).getDialog();
    }

    @Test
    public void menuRowsAct() throws Exception {
        QuranPagesTest.fonts(1, 604);
        QuranDisplayActivity activity = QuranPagesTest.open(0);

        assertTrue(choose(activity, R.id.gotoSuraAyah));
        GotoSuraAyahDialog suraDialog = (GotoSuraAyahDialog) activity.getSupportFragmentManager().findFragmentByTag("MyDialogFragment");
        // Picker value 17 is sura 18, whose first page is 293, so the pager lands on zero-based
        // item 292.
        suraDialog.suraPicker.setValue(17);
        pickerDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(292, activity.pager.getCurrentItem());

        // The juz picker opens on the juz of the saved page 440 (sura 36), juz 22 with hizbs 43 and 44.
        activity.getSharedPreferences("lastReadingPositionNew2", 0).edit()
                .putString("lastReadingPositionStringNew2", new ReadingPosition(1, 36, 0L, 440).serialize()).commit();
        assertTrue(choose(activity, R.id.gotoJozaHezb));
        GotoJuzHezbDialog juzDialog = (GotoJuzHezbDialog) activity.getSupportFragmentManager().findFragmentByTag("MyDialogFragment");
        // The picker value is zero-based: 21 is juz 22.
        assertEquals(21, juzDialog.juzPicker.getValue());
        assertEquals("43 44", String.join(" ", juzDialog.hezbPicker.getDisplayedValues()));
        juzDialog.juzPicker.setValue(0);
        // setValue alone does not fire the picker's change listener, so the hizb choices for juz 1
        // are refreshed by hand. Then hizb value 1 and quarter value 3 pick the last quarter of
        // hizb 2.
        juzDialog.updateHezbPicker(0);
        juzDialog.hezbPicker.setValue(1);
        juzDialog.quarterPicker.setValue(3);
        pickerDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The last quarter of hizb 2 starts at Al-Baqarah 124, on page 19.
        assertEquals(18, activity.pager.getCurrentItem());

        assertTrue(choose(activity, R.id.gotoPage));
        MaterialDialog pageDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button is disabled while the input is empty and enabled once a page number
        // is typed; "77" opens zero-based item 76.
        assertFalse(DialogActionExtKt.getActionButton(pageDialog, WhichButton.POSITIVE).isEnabled());
        EditText input = DialogInputExtKt.getInputField(pageDialog);
        input.setText("77");
        assertTrue(DialogActionExtKt.getActionButton(pageDialog, WhichButton.POSITIVE).isEnabled());
        DialogActionExtKt.getActionButton(pageDialog, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(76, activity.pager.getCurrentItem());
        assertFalse(pageDialog.isShowing());

        assertTrue(choose(activity, R.id.add_bookmark_menu_item));
        // Takes the only value stored in BookMarks. Its page is the one-based 77, and its sura is
        // that of the first word on the current page's first line.
        String bookmark = (String) activity.getSharedPreferences("BookMarks", Context.MODE_PRIVATE).getAll().values().iterator().next();
        assertEquals(77, new ReadingPosition(bookmark).page);
        assertEquals(activity.getCurrentQuranView().getContentLines().get(0).get(0).suraNumber, new ReadingPosition(bookmark).sura);

        // A media store that refuses the image: nothing is shared.
        Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        assertTrue(choose(activity, R.id.sharePage));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(activity.getContentResolver()).registerOutputStream(imageUri, image);
        // With the accepting store, the image written to the registered stream is over 1000 bytes,
        // and the chooser wraps an intent whose EXTRA_STREAM is that image's URI.
        assertTrue(choose(activity, R.id.sharePage));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(imageUri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(image.size() > 1000);

        // No recitation is downloaded: play is left out and download audio opens the settings.
        assertFalse(choose(activity, R.id.play_sound_menu_item));
        assertTrue(choose(activity, R.id.download_audio_menu_item));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the settings for an audio download also finishes the page activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wordMeaningsToggleAndDrawBrown() throws Exception {
        QuranPagesTest.fonts(1, 5);
        // A meaning for words 5 and 6 of Al-Fatiha (ayah 2), in the database the page reads.
        File db = RuntimeEnvironment.getApplication().getDatabasePath("word_meanings.db");
        db.getParentFile().mkdirs();
        SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
        sql.execSQL("CREATE TABLE word_meanings (_id INTEGER PRIMARY KEY, ayaNum INTEGER, suraId INTEGER, wordIndexes TEXT, word TEXT, meaning TEXT)");
        sql.execSQL("INSERT INTO word_meanings VALUES (1, 2, 1, '5,6', 'w', 'praise')");
        sql.close();
        QuranDisplayActivity activity = QuranPagesTest.open(0);
        // Only the words whose ayahNumber is 5 or 6 carry a meaning; every other word has none.
        for (java.util.List<Ayah> line : activity.getCurrentQuranView().getContentLines())
            for (Ayah word : line)
                assertEquals(word.ayahNumber == 5 || word.ayahNumber == 6, word.meaning != null);
        assertTrue(brownOverWord5(activity.getCurrentQuranView()) > 0);

        // While meanings are on, only the off row is offered. Choosing it stores WORD_MEANING as
        // false and restarts the page activity by finishing it and starting a new one.
        assertFalse(choose(activity, R.id.word_meaning_on));
        assertTrue(choose(activity, R.id.word_meaning_off));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("WORD_MEANING", true));
        assertTrue(activity.isFinishing());
        assertEquals(QuranDisplayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A page opened after that carries no meanings and draws no brown over word 5.
        activity = QuranPagesTest.open(0);
        for (java.util.List<Ayah> line : activity.getCurrentQuranView().getContentLines())
            for (Ayah word : line)
                assertNull(word.meaning);
        assertEquals(0, brownOverWord5(activity.getCurrentQuranView()));
    }

    /** Brown pixels drawn in the box of word 5 (position keeps its right edge and baseline). */
    static int brownOverWord5(QuranViewNew view) {
        // Draws the whole view into an ARGB bitmap so its pixels can be read back.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Ayah word = null;
        for (java.util.List<Ayah> line : view.getContentLines())
            for (Ayah w : line)
                if (w.ayahNumber == 5) word = w;
        int brown = 0;
        // The box spans the measured text width to the left of position.x and one lineHeight above
        // position.y, with both starts clamped at 0.
        for (int x = Math.max(0, word.position.x - (int) view.paint.measureText(word.text)); x < word.position.x; x++)
            for (int y = Math.max(0, word.position.y - view.lineHeight); y < word.position.y; y++) {
                int c = bitmap.getPixel(x, y);
                // A pixel counts as brown when its red is above 120 and both its green and blue
                // are below 80.
                if (Color.red(c) > 120 && Color.green(c) < 80 && Color.blue(c) < 80) brown++;
            }
        return brown;
    }
}
