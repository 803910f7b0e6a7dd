/*
 * Builds tafsir sources under Robolectric and checks what TafsirManager makes of them. The sources
 * are plugin packages installed from APKs zipped here, whose asset files are UTF-8 with their
 * bytes reversed; downloaded translations in the writable storage tafsir folder, each a SQLite .db
 * beside a tab-separated .info file; and bundled plugin databases in the app's database folder.
 * The tests check listing order and metadata, verse lookup with its empty-string results, and that
 * AssetDatabaseHelper reopens a closed database but keeps failing for a missing asset.
 */
package app.tafsir.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.AssetDatabaseHelper;
import app.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class TafsirManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();

    /** A plugin file as plugin packages ship it: UTF-8 with its bytes in reverse order. */
    static byte[] pluginFile(String text) throws Exception {
        byte[] bytes = text.getBytes("UTF-8");
        AppUtils.reverseBytes(bytes);
        return bytes;
    }

    /** Installs a package whose APK holds the given assets (name, bytes, name, bytes...). */
    void install(String pkg, Object... assets) throws Exception {
        File apk = tmp.newFile(pkg + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // STORED entries need their size and CRC set before putNextEntry, so every entry gets
            // both; directory entries get 0 for each.
            zip.setMethod(ZipOutputStream.STORED);
            // Explicit directory entries, so the tafsir folders exist as directories under assets
            // in the APK.
            for (String folder : new String[]{"tafsir/", "tafsir/tafseer3/", "tafsir/tafseer26/"}) {
                ZipEntry e = new ZipEntry("assets/" + folder);
                e.setSize(0);
                e.setCrc(0);
                zip.putNextEntry(e);
            }
            // assets alternates names and byte arrays, so an odd count throws on assets[i + 1].
            for (int i = 0; i < assets.length; i += 2) {
                byte[] data = (byte[]) assets[i + 1];
                ZipEntry e = new ZipEntry("assets/" + assets[i]);
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(data);
                e.setSize(data.length);
                e.setCrc(crc.getValue());
                zip.putNextEntry(e);
                zip.write(data);
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void gathersPluginAndDownloadedTranslationsAndServesTheirVerses() throws Exception {
        install("com.pritetix.alquranplugins.tafsir3",
                "plugin_info.txt", "x\nتفسير\nTafsir\ntafseer\n".getBytes("UTF-8"),
                "tafsir/tafseer3/info.txtx", pluginFile("3\r\nar\r\nMuyassar\r\nKing Fahd"),
                "tafsir/tafseer3/1.txtx", pluginFile("first|PREV|third"),
                "tafsir/tafseer26/info.txtx", pluginFile("26\r\nen\r\nLines\r\nSomeone"),
                "tafsir/tafseer26/1.txtx", pluginFile("one|still one\ntwo"));
        File dir = new File(AppUtils.getWritableStoragePaths(app)[0], "tafsir");
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete(); // the test JVM's storage outlives a test
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "qcom5.db"), null);
        db.execSQL("CREATE TABLE verses (sura INTEGER, ayah INTEGER, text TEXT)");
        db.execSQL("INSERT INTO verses VALUES (1, 1, 'In the name'), (1, 2, 'Praise'), (2, 1, 'Alif Lam Mim')");
        db.close();
        Files.write(new File(dir, "qcom5.info").toPath(), "Sahih\ten\tSaheeh Intl\n".getBytes("UTF-8"));
        new File(dir, "qcom9.info").createNewFile(); // no .db beside it: not listed

        TafsirManager manager = new TafsirManager(app);
        StringBuilder ids = new StringBuilder();
        for (TranslationInfo t : manager.translations) ids.append(t.id).append(' ');
        assertEquals("26 3 qcom5", ids.toString().trim()); // asset folder order, then downloads
        // Index 1 is id 3. Its info.txtx lines, split at CRLF, give id, language, name and
        // translator in that order.
        assertEquals("Muyassar", manager.translations.get(1).name);
        assertEquals("King Fahd", manager.translations.get(1).translator);
        // For a downloaded translation, the translator comes from the third tab-separated field of
        // its .info file.
        assertEquals("Saheeh Intl", manager.translations.get(2).translator);

        assertEquals("first", manager.getVerseText(1, 2, "3")); // PREV: the previous ayah's text
        // Ayah n is the n-th '|'-separated field of the sura file, so ayah 3 of sura 1 is "third".
        assertEquals("third", manager.getVerseText(1, 3, "3"));
        // An ayah past the last field gives the empty string, and so does a negative one.
        assertEquals("", manager.getVerseText(1, 4, "3"));
        assertEquals("", manager.getVerseText(1, -1, "3"));
        assertEquals("one|still one", manager.getVerseText(1, 1, "26")); // id 26 splits at newlines
        // Downloaded ids are read from the verses table by sura and ayah.
        assertEquals("Praise", manager.getVerseText(1, 2, "qcom5"));
        assertEquals("Alif Lam Mim", manager.getVerseText(2, 1, "qcom5"));
        // Ids are matched case-sensitively, and an unknown id gives the empty string.
        assertEquals("", manager.getVerseText(1, 1, "QCOM5"));
    }

    @Test
    public void bundledPluginDatabasesServeTheirRows() throws Exception {
        // The file name is the package name with its dots turned into underscores, placed in the
        // app's database folder.
        File plugin = app.getDatabasePath("com_pritetix_alquranplugins_t.db");
        plugin.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(plugin, null);
        db.execSQL("CREATE TABLE tafseer (suraId INTEGER, ayaNum INTEGER, tafseer TEXT)");
        db.execSQL("INSERT INTO tafseer VALUES (1, 1, 'Bundled')");
        db.close();
        TafsirManager manager = new TafsirManager(app);
        assertEquals("Bundled", manager.getVerseText(1, 1, "com.pritetix.alquranplugins.t"));
        // A missing row gives the empty string.
        assertEquals("", manager.getVerseText(1, 2, "com.pritetix.alquranplugins.t"));

        AssetDatabaseHelper helper = new AssetDatabaseHelper(app, "com_pritetix_alquranplugins_t.db");
        helper.getDatabase();
        helper.close();
        // getDatabase after close opens the database again.
        assertTrue(helper.getDatabase().isOpen());
        // A database with no asset fails again on the next call instead of opening an empty file.
        AssetDatabaseHelper missing = new AssetDatabaseHelper(app, "missing.db");
        assertThrows(Error.class, missing::getDatabase);
        assertThrows(Error.class, missing::getDatabase);
    }
}
