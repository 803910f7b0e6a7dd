/*
 * Robolectric tests of the tool screens, the push-message service, the TV background picker,
 * plugin discovery and store icons, and the ad helper. install() writes a real zip APK of assets
 * and registers it with the shadow package manager, so code reading another package's assets finds
 * them. tmp is a per-test rule, so each test gets its own empty folder. The icon test serves files
 * from that folder through NetworkStandIn, laid out by host and path.
 */
package com.pritetix.mushaf.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritetix.mushaf.general.business.StaticObjects;

import app.plugins.PluginInfo;
import app.plugins.PluginListActivity;
import app.plugins.PluginListAdapter;
import app.plugins.PluginLoader;

import com.google.firebase.messaging.RemoteMessage;
import com.pritetix.mushaf.R;
import com.pritetix.mushaf.alqurantv.CyraLorActivity;
import com.pritetix.mushaf.general.business.ActivityTracker;
import com.pritetix.mushaf.messaging.FbMessageActivity;
import com.pritetix.mushaf.messaging.FcmMessagingService;
import com.pritetix.mushaf.tools.DoaaKhatmActivity;
import com.pritetix.mushaf.tools.WaqfMarksActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.NetworkStandIn;

/** The tool screens, the push message, TV backgrounds, plugins and the ad helper. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set when the test instance is created, inside the Robolectric sandbox, so it is the
     * application of the current test.
     */
    Application app = RuntimeEnvironment.getApplication();

    <T extends Activity> T start(Class<T> type) {
        T a = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Installs a package whose APK holds the given assets (name, text pairs), stored uncompressed. */
    void install(String pkg, String... assets) throws Exception {
        File apk = tmp.newFile(pkg + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Assets come in name and text pairs, so the index moves by two; an odd count would
            // fail on the last name.
            for (int i = 0; i < assets.length; i += 2) {
                byte[] data = assets[i + 1].getBytes("UTF-8");
                ZipEntry e = new ZipEntry("assets/" + assets[i]);
                CRC32 crc = new CRC32();
                crc.update(data);
                // A STORED entry needs its size and CRC set before putNextEntry, or
                // ZipOutputStream throws a ZipException.
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                e.setCrc(crc.getValue());
                zip.putNextEntry(e);
                zip.write(data);
                zip.closeEntry();
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Both source paths point at the written zip, so asset reads through either one reach the
        // same file.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test public void toolScreensShowTheirStyledText() {
        // All three screens use the same text view id. Each must start with a red span and hold
        // more than 48 characters.
        for (Class<? extends Activity> type : java.util.Arrays.asList(DoaaKhatmActivity.class, WaqfMarksActivity.class, FbMessageActivity.class)) {
            Spanned text = (Spanned) ((TextView) start(type).findViewById(R.id.textViewDoaaKhatm)).getText();
            ForegroundColorSpan[] red = text.getSpans(0, 1, ForegroundColorSpan.class);
            // 0xffff0000 is opaque pure red in ARGB.
            assertEquals(0xffff0000, red[0].getForegroundColor());
            assertTrue(text.length() > 48);
        }
        assertEquals(app.getString(R.string.doaa_khatm), start(DoaaKhatmActivity.class).getSupportActionBar().getTitle().toString());
    }

    @Test public void pushMessagePostsANotificationOpeningTheMessageScreen() throws Exception {
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        Bundle push = new Bundle();
        // The body is JSON with a title, a message and a data.link. The toast later joins them as
        // "T M L".
        push.putString("body", "{\"title\":\"T\",\"message\":\"M\",\"data\":{\"link\":\"L\"}}");
        service.onMessageReceived(new RemoteMessage(push));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's content intent opens FbMessageActivity and carries the link as an
        // extra.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(FbMessageActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("L", opens.getStringExtra("link"));
        // The toast is posted to the main looper, so it only appears after idling.
        ShadowLooper.idleMainLooper();
        assertEquals("T M L", ShadowToast.getTextOfLatestToast());

        // A body that is not JSON and a message without a body add no notification; the count
        // stays at 1. The notification-only message that follows, marked by the gcm.n.e key, must
        // just be handled without throwing.
        push.putString("body", "not json");
        service.onMessageReceived(new RemoteMessage(push));
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Bundle notification = new Bundle();
        notification.putString("gcm.n.e", "1");
        service.onMessageReceived(new RemoteMessage(notification));
        // Pushes come on a worker thread.
        push.putString("body", "{\"title\":\"U\",\"message\":\"M\",\"data\":{\"link\":\"L\"}}");
        // Run on its own thread. The toast still only shows after the main looper idles, so the
        // service hands it over to the main thread.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(push)));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        assertEquals("U M L", ShadowToast.getTextOfLatestToast());
    }

    @Test public void tvBackgroundsPreviewVideosAndSelectStoresTheChoice() throws Exception {
        // Every media source reports a 1000 ms duration with no preparation delay, so the preview
        // players can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Three assets give two rows, so notes.txt is not listed as a video.
        install("com.pritetix.alqurantv.pack", "a.mp4", "video a", "b.mp4", "video b", "notes.txt", "x");
        CyraLorActivity a = start(CyraLorActivity.class);
        ListView list = a.findViewById(R.id.videoList);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second video; its preview player is set to loop.
        View row = list.getAdapter().getView(1, null, list);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((com.pritetix.mushaf.scalablevideoview.ScalableVideoView) row.findViewById(R.id.scalableVideoView)).mediaPlayer.isLooping());
        row.findViewById(R.id.btn_select_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting row 1 stores 2, so the stored choice is the position plus one.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(a).getInt("TV_BG_CHOOSE", -1));
        assertEquals(a.getString(R.string.background_seleted), ShadowToast.getTextOfLatestToast());
    }

    @Test public void pluginsAreFoundByTypeAndNamedByLocale() throws Exception {
        // plugin_info.txt lines are read here as: a first line, the Arabic name, the English name
        // and the type. The third package has only two lines and is left out of "ALL", which
        // returns two plugins.
        install("com.pritetix.alquranplugins.tafsir1", "plugin_info.txt", "x\nتفسير\nTafsir One\ntafseer\n");
        install("com.pritetix.alquranplugins.other", "plugin_info.txt", "x\nآخر\nOther\nreciter\n");
        install("com.pritetix.alquranplugins.short", "plugin_info.txt", "x\nقصير\n");
        PluginLoader loader = new PluginLoader(app);
        assertEquals(2, loader.loadPlugins("ALL").size());
        // The padded type still matches exactly one plugin, the tafsir package.
        ArrayList<PluginInfo> tafseer = loader.loadPlugins(" tafseer ");
        assertEquals("com.pritetix.alquranplugins.tafsir1", tafseer.get(0).packageName);
        assertEquals(1, tafseer.size());

        // Row order is not fixed, so the name may belong to either plugin; under Arabic it comes
        // from the Arabic line.
        Locale.setDefault(new Locale("ar"));
        ListView list = start(PluginListActivity.class).findViewById(R.id.pluginList);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.txtName);
        assertTrue(name.getText().toString().matches("تفسير|آخر"));
        // The locale is changed without restarting the screen, and the rebound row switches to the
        // English name, so the name is picked each time a row is bound.
        Locale.setDefault(Locale.ENGLISH);
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtName)).getText().toString().matches("Tafsir One|Other"));
    }

    /**
     * Native graphics, so Bitmap.compress writes a real PNG that decodes back into an image.
     */
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void playStorePageGivesAPluginIcon() throws Exception {
        File www = tmp.newFolder("www");
        File page = new File(www, "play.google.com/store/apps/details");
        page.getParentFile().mkdirs();
        // The store page holds two image tags, and only the second one's host matches the icon
        // file written below.
        Files.write(page.toPath(), "<html><img src=\"https://example.org/x.png\"><img src=\"https://lh3.googleusercontent.com/icon.png\"></html>".getBytes());
        File icon = new File(www, "lh3.googleusercontent.com/icon.png");
        icon.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(icon)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        NetworkStandIn server = new NetworkStandIn(www);
        try {
            ArrayList<PluginInfo> plugins = new ArrayList<>();
            // The first plugin gets its icon from the store page; the second comes with a packaged
            // drawable.
            plugins.add(new PluginInfo("some.plugin", "ع", "E", "store"));
            android.graphics.drawable.ColorDrawable packaged = new android.graphics.drawable.ColorDrawable();
            plugins.add(new PluginInfo("other.plugin", "ع", "E", packaged));
            PluginListAdapter adapter = new PluginListAdapter(app, plugins);
            // The first row is rebound to the packaged-icon plugin before its store icon arrives.
            View recycled = adapter.getView(0, null, null);
            adapter.getView(1, recycled, null);
            android.widget.ImageView image = adapter.getView(0, null, null).findViewById(R.id.prImg);
            // Polls for up to 30 seconds (300 x 100 ms), idling the main looper each time so a
            // posted icon can be delivered.
            for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(image.getDrawable() instanceof androidx.core.graphics.drawable.RoundedBitmapDrawable);
            // An extra half second, so any late delivery to the reused row would already have
            // landed.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(packaged, ((android.widget.ImageView) recycled.findViewById(R.id.prImg)).getDrawable());

            // An address that serves no image leaves the row as it is, and its thread ends cleanly.
            Files.write(icon.toPath(), "no image".getBytes());
            Throwable[] died = {null};
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            // A default handler catches any exception that would end the loader's thread; the old
            // handler is put back after up to 3 seconds of waiting.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> died[0] = e);
            adapter.getView(0, null, null);
            for (int i = 0; i < 30 && died[0] == null; i++)
                Thread.sleep(100);
            Thread.setDefaultUncaughtExceptionHandler(handler);
            assertNull(died[0]);
        } finally {
            server.stop();
        }
    }

    @Test public void adHelperShowsOnActivityStartsButNotOnPages() {
        // Cleared before each start, so the assert sees only the helper set by that start.
        StaticObjects.adHelper = null;
        DoaaKhatmActivity a = start(DoaaKhatmActivity.class);
        assertSame(a, StaticObjects.adHelper.shownOn);
        StaticObjects.adHelper = null;
        // The QuranDisplayActivity is built but not created; its start leaves the ad helper unset.
        new ActivityTracker().onActivityStarted(Robolectric.buildActivity(com.pritetix.mushaf.quran.presentation.QuranDisplayActivity.class).get());
        assertNull(StaticObjects.adHelper);
    }
}
