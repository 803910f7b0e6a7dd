/*
 * Runs as a single JUnit method so that Robolectric can load the app, and the NetworkStandIn
 * server is stopped in finally, whatever fails. The Intent is built first; setup then creates,
 * starts and resumes the activity, and pending main-looper work is run. Only after that are the
 * latest dialog and the window read, so texts posted after creation are included in both the
 * printout and the PNG.
 */
package com.pritetix.mushaf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.NetworkStandIn;

/**
 * The start command (see README): boots the app through its manifest under Robolectric, with the
 * network stand-in serving -Dwww, opens the launcher or -Dactivity (a class name) with -Dextras
 * (k=v,k=v; whole numbers are put as ints), lets the main looper settle, writes the window to
 * -Dpng and prints the texts on screen. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        NetworkStandIn server = new NetworkStandIn(new File(System.getProperty("www", "src/test/resources/www")));
        try {
            Context context = RuntimeEnvironment.getApplication();
            String name = System.getProperty("activity", "");
            // A non-empty name must be a full class name, because it is loaded by Class.forName
            // below.
            Intent intent = name.isEmpty()
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : new Intent().setClassName(context, name);
            // An empty -Dextras gives a single empty string, which has no '=' and is skipped, as
            // is any pair without '='. Limit 2 keeps later '=' signs in the value, e.g. q=a=b puts
            // "a=b".
            for (String pair : System.getProperty("extras", "").split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    // Whole numbers go in as int extras, e.g. n=-7 gives getIntExtra("n", 0) ==
                    // -7. A number beyond int range throws NumberFormatException here.
                    if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    else intent.putExtra(kv[0], kv[1]);
                }
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            View window = activity.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog is printed before the activity window, and only while it is still
            // showing.
            if (dialog != null && dialog.isShowing()) {
                print(dialog.getWindow().getDecorView());
            }
            print(window);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap rejects a zero
            // width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("png", "target/start.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // Views that are not VISIBLE are skipped together with their whole subtree. The walk is
        // depth-first, in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
