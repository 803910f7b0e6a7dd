/*
 * Binds PluginInfo entries to list rows. Each row shows the plugin name in Arabic or English,
 * chosen by the default locale. The icon comes from the entry's drawable or, when iconUrl is set,
 * from an image scraped from the plugin's Play Store page on a background thread. The fetched
 * bitmap is rounded and posted back to the main thread, where the row's tag (the package name set
 * in getView) decides whether the bitmap still applies. Rows of disabled plugins are dimmed, and
 * the text color follows night mode.
 */
package app.plugins;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetix.mushaf.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import strings.StringFormats;

import settings.NightModeChecker;

public final class PluginListAdapter extends ArrayAdapter<PluginInfo> {
    public Context context;

    /**
     * Row layout inflated for new rows; the constructor sets it to the same layout it passes to
     * the superclass.
     */
    public int layoutResId;

    public PluginListAdapter(Context context, ArrayList<PluginInfo> pluginList) {
        super(context, R.layout.plugin_list_row, pluginList);
        this.context = context;
        this.layoutResId = R.layout.plugin_list_row;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Rows passed in by the list are reused; only a missing row is inflated, with no parent
        // attached.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(this.layoutResId, null);
        }

        final PluginInfo info = getItem(position);

        final ImageView imageView = convertView.findViewById(R.id.prImg);
        final TextView nameView = convertView.findViewById(R.id.txtName);
        // A recycled row shows a late icon only if it still shows the plugin that asked for it.
        imageView.setTag(info.packageName);

        // A non-null iconUrl only selects the network path; its value is never read, because the
        // address comes from scraping the store page by package name.
        if (info.iconUrl!=null)
        {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // When the store page has no matching image this is an empty string, so
                        // new URL throws MalformedURLException, which is caught below and leaves
                        // the row's current image in place.
                        String iconUrl = findPlayStoreIconUrl(info.packageName);
                        InputStream in = new URL(iconUrl).openConnection().getInputStream();
                        final Bitmap b = BitmapFactory.decodeStream(in);
                        in.close();
                        // Data that is no image leaves the image unchanged.
                        if (b == null) return;
                        Resources res = context.getResources();
                       final RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(res, b);
                        // Corners are rounded to 6% of the bitmap width; for example, 192 px wide
                        // gives a radius of 11.52 px.
                        dr.setCornerRadius(b.getWidth() * 0.06f);
                        // Views may only be touched on the main thread, so the drawable is handed
                        // over through a handler on the main looper.
                        Handler mainHandler = new Handler(Looper.getMainLooper());

                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!info.packageName.equals(imageView.getTag())) return;

                                // Converts 13 dp to pixels with rounding: at density 2.0, 13*2 +
                                // 0.5 = 26.5, which truncates to 26 px on each side.
                                int margin= (int) (13*context.getResources().getDisplayMetrics().density + 0.5f);
                                imageView.setPadding(margin,margin,margin,margin);
                                imageView.setImageDrawable(dr);
                            }
                        };
                        mainHandler.post(myRunnable);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
        else if (info.icon!=null){
            imageView.setImageDrawable(info.icon);
        }

            // The Arabic name is used only when the default locale's language code is "ar"; every
            // other language gets the English name.
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().equals("ar"))
                nameView.setText(info.arabicName);
            else
                nameView.setText(info.englishName);
        // Disabled plugins draw at 70% opacity.
        convertView.setAlpha(info.enabled ? 1.0f : 0.7f);
       if (NightModeChecker.isNightMode(context)) {
            nameView.setTextColor(Color.WHITE);
        } else {
            nameView.setTextColor(Color.BLACK);
        }
        return convertView;

    }

    /**
     * Loads the app's Play Store page and returns the first image source hosted
     * on googleusercontent.com, or an empty string if there is none.
     */
    public static String findPlayStoreIconUrl(String packageName) throws IOException {
        // The store page is fetched and parsed with Jsoup; connection errors reach the caller as
        // IOException.
        String appUrl = StringFormats.concat("https://play.google.com/store/apps/details?id=", packageName);
        String r="";
        Document doc = Jsoup.connect(appUrl).get();
        Elements elements=doc.select("img");
        // Images are checked in document order and the first src containing the host wins, so
        // later matches are ignored. Each src checked is also printed to standard output.
        for(Element e:elements){
            System.out.println(e.attr("src"));

            if(e.attr("src").contains("googleusercontent.com")) {
                r=e.attr("src");
                break;
            }
        }

        return r;
    }

}
