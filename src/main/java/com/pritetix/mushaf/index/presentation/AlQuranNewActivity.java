/*
 * Main index screen: it hosts a tab-synced pager of index pages, checks the language and page
 * fonts, and has an options menu that opens the app's other screens and external links. On
 * creation it either asks for a language and stops there, or checks that the fonts are present and
 * then offers to resume the saved reading position. onCreate and onResume both call
 * ensureFontsAvailable. When that method starts a download, it stores the worker in fontThread,
 * and onResume skips its own check while that thread is alive. backPressCount is zeroed in onStart
 * and counts presses toward the two-press exit.
 */
package com.pritetix.mushaf.index.presentation;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import com.pritetix.mushaf.general.business.StaticObjects;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ads.ActivityAdHelper;

import java.util.Collections;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pritetix.mushaf.R;
import com.pritetix.mushaf.bookmarks.BookmarksActivity;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;
import com.pritetix.mushaf.search.SearchActivity;
import com.pritetix.mushaf.settings.SettingsActivity;

import com.afollestad.materialdialogs.list.DialogListExtKt;

import androidx.appcompat.app.AppCompatActivity;

import fontdownload.FontDownloadQueue;

import app.quran.ui.FontDownloadRunnable;
import index.IndexPagerAdapter;
import index.IndexTabTitles;
import app.quran.ui.LastReadingClickHandler;
import app.quran.ui.LastReadingSaveHandler;
import app.quran.ui.ProgressDismissListener;
import app.quran.ui.ProgressListener;
import app.quran.ui.SuraGridFragment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import locale.LanguageListener;
import locale.LocaleHelper;

import app.data.InternetChecker;

import com.afollestad.materialdialogs.internal.list.SingleChoiceDialogAdapter;

import reading.ReadingPosition;

public class AlQuranNewActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the activity reaches STARTED. Its callback only logs whether POST_NOTIFICATIONS was granted.
     */
    public final androidx.activity.result.ActivityResultLauncher<String> permissionLauncher;
    public Toolbar toolbar;
    /**
     * Counts back presses since the last onStart; the second press leaves the screen.
     */
    public int backPressCount;
    public ViewPager2 viewPager;
    public IndexPagerAdapter indexPagerAdapter;
    /**
     * Worker running the font download, set only when the user confirms a download; onResume skips
     * its font check while it is alive.
     */
    public Thread fontThread;
    /**
     * Its progressListener is set when the user confirms a download, so the listener belongs to
     * the instance created by that same ensureFontsAvailable call.
     */
    public FontDownloadQueue fontDownloader;



    public AlQuranNewActivity() {
        permissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new androidx.activity.result.ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean granted) {
                Log.d("AlQuranNewActivity", "notifications allowed: " + granted);
            }
        });

    }



    @SuppressLint("ResourceType")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the layout is inflated after the locale has been
        // applied.
        LocaleHelper.applyLocale(AlQuranNewActivity.this.getBaseContext());
        setContentView(R.layout.index_activity);

        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // Zero elevation together with a null outline provider removes the app bar shadow, so the
        // bar and tabs sit flat against the pager.
        appBarLayout.setElevation(0);
        appBarLayout.setOutlineProvider(null);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        indexPagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager = findViewById(R.id.pager);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // User-chosen pager background, white when the preference was never set.
        int backgroundColor = prefs.getInt("BACKGROUND_COLOR", Color.WHITE);

        viewPager.setBackgroundColor(backgroundColor);
        viewPager.setAdapter(indexPagerAdapter);
        // Keeps one page on each side of the current one alive, so swiping to a neighbour does not
        // rebuild it.
        viewPager.setOffscreenPageLimit(1);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Attach the tab mediator so that the tabs follow the pager.
        com.google.android.material.tabs.TabLayoutMediator tabMediator = new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager,
                new IndexTabTitles());
        tabMediator.attach();
        // Moves the tab selection and indicator to the pager's current item, with zero scroll
        // offset.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0, true, true);

        backPressCount = 0;
        // The ad helper is kept in StaticObjects, where code outside this activity can read it.
        StaticObjects.adHelper = new ActivityAdHelper(this);
        String lang = LocaleHelper.getLanguage(this);
        // A null language means none has been chosen yet. The language dialog is shown and
        // onCreate returns, which skips the font check, the last-reading prompt and the
        // notification request for this creation.
        if (lang == null) {
            final com.afollestad.materialdialogs.MaterialDialog mLangDialog = new com.afollestad.materialdialogs.MaterialDialog(this, com.afollestad.materialdialogs.MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            mLangDialog.title(R.string.choose_langauge, null);
            // noAutoDismiss keeps the dialog open after Choose is pressed, so closing it is left
            // to the listeners.
            mLangDialog.noAutoDismiss();
            mLangDialog.positiveButton(R.string.choose, null, null);

            // Single choice list with the available languages.
            Integer languagesRes = R.array.languages_names;
            LanguageListener languageListener = new LanguageListener(this);
            if (languagesRes == null) {
                throw new IllegalArgumentException("listItemsSingleChoice: You must specify a resource ID or literal value");
            }
            Context context = mLangDialog.getWindowContext();
            String[] languageNames = context.getResources().getStringArray(languagesRes);
            int count = languageNames.length;
            // The list form depends on the count: zero names give an empty list, one gives a
            // singleton, and more give a mutable ArrayList copy. For example, three names give an
            // ArrayList of three.
            List languages = count != 0
                    ? count != 1 ? new ArrayList<>(java.util.Arrays.asList(languageNames)) : Collections.singletonList(languageNames[0])
                    : Collections.emptyList();
            // If the dialog already has a list adapter, its items are replaced in place instead of
            // installing a new adapter. An adapter that is not single-choice is rejected with
            // IllegalStateException.
            if (DialogListExtKt.getListAdapter(mLangDialog) != null) {
                Log.w("MaterialDialogs",
                        "Prefer calling updateListItemsSingleChoice(...) over listItemsSingleChoice(...) again.");
                Context updateContext = mLangDialog.getWindowContext();
                String[] updatedNames = updateContext.getResources().getStringArray(languagesRes);
                int updatedCount = updatedNames.length;
                List updatedLanguages = updatedCount != 0
                        ? updatedCount != 1 ? new ArrayList<>(java.util.Arrays.asList(updatedNames)) : Collections.singletonList(updatedNames[0])
                        : Collections.emptyList();
                RecyclerView.Adapter listAdapter = DialogListExtKt.getListAdapter(mLangDialog);
                if (!(listAdapter instanceof SingleChoiceDialogAdapter)) {
                    throw new IllegalStateException("updateListItemsSingleChoice(...) can't be used before you've created a single choice list dialog.");
                }
                SingleChoiceDialogAdapter singleChoiceAdapter = (SingleChoiceDialogAdapter) listAdapter;
                singleChoiceAdapter.replaceItems(updatedLanguages, languageListener);
            } else {
                // Choose stays disabled until an item is picked. The adapter starts with selection
                // -1, so nothing is preselected, and with waitForActionButton true it reports the
                // choice to languageListener only when Choose is pressed.
                com.afollestad.materialdialogs.actions.DialogActionExtKt.setActionButtonEnabled(mLangDialog, com.afollestad.materialdialogs.WhichButton.POSITIVE, false);
                DialogListExtKt.customListAdapter(mLangDialog, new SingleChoiceDialogAdapter(mLangDialog, languages, null, -1, true, languageListener, 0, 0), null);
            }
            mLangDialog.show();
            return;
        } else {
            // The reading-position prompt below appears only when the fonts are already present,
            // since a missing font makes ensureFontsAvailable show its own dialog instead.
            boolean fontsAvailable = ensureFontsAvailable(true);
            if  (fontsAvailable) {
                SharedPreferences readingPrefs = getSharedPreferences("lastReadingPositionNew2", 0);
                String lastReadingPositionString = readingPrefs.getString("lastReadingPositionStringNew2", "");
                // An empty stored string means no position was saved, so rp stays null and no
                // prompt appears.
                ReadingPosition rp = lastReadingPositionString.equals("") ? null : new ReadingPosition(lastReadingPositionString);
                if (rp != null) {

                    String openLastReadingPosition = PreferenceManager.getDefaultSharedPreferences(this).getString("OPEN_LAST_READING_POS", "0");
                    // Only the values "0" (also the default) and "1" show the prompt; any other
                    // stored value skips it.
                    if (openLastReadingPosition.equals("0") || openLastReadingPosition.equals("1")) {
                        final com.afollestad.materialdialogs.MaterialDialog lastReadingDialog = new com.afollestad.materialdialogs.MaterialDialog(this, com.afollestad.materialdialogs.MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                        lastReadingDialog.title(R.string.do_you_want_to_goto_last_reading_pos, null);
                        com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt.checkBoxPrompt(lastReadingDialog, R.string.dont_ask_again, null, false, null);
                        // Yes hands rp to LastReadingClickHandler, while No goes to
                        // LastReadingSaveHandler, which receives only the activity.
                        lastReadingDialog.positiveButton(R.string.yes, null, new LastReadingClickHandler(this, rp));
                        lastReadingDialog.negativeButton(R.string.no, null, new LastReadingSaveHandler(this));
                        lastReadingDialog.show();
                    }
                }
            }
        }


        // On Android 13 and later, notifications need a runtime grant. The request is made only
        // when permission is not granted and no rationale should be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                permissionLauncher.launch(POST_NOTIFICATIONS);
            }

        }



    }
    /**
     * Returns true only when p604.ttf is in the first external files dir and failedFontPage is at most -1.
     * Otherwise it shows a dialog and returns false whatever the user answers, because any
     * download runs on its own thread. Each call replaces fontDownloader.
     */
    public final boolean ensureFontsAvailable(boolean showDownloadConfirmDialog) {
        fontDownloader = new FontDownloadQueue(AlQuranNewActivity.this);

        // getExternalFilesDirs lists app-specific storage with the primary volume first, and the
        // font is looked for only in that first directory.
        File[] dirPaths = getExternalFilesDirs(null);
        File p1 = new File(dirPaths[0] + File.separator + "p604.ttf");
        // Both conditions must hold. A failedFontPage above -1 forces the dialog even when
        // p604.ttf exists.
        if (p1.exists() && StaticObjects.failedFontPage <= -1) {
            // All okay, files exist.
            return true;
        }

        // Find out if we have Internet access.
        boolean has_connectivity = false;
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which leaves has_connectivity
        // false.
        if (info != null) {
            has_connectivity = info.isConnected();
        }

        boolean has_internet = false;
        if (has_connectivity) {
            // Connected. Check that the Internet is actually reachable.
            boolean[] result = new boolean[] {false};
            // The checker writes its answer into the one-element array, and join makes the caller
            // wait, so result[0] is settled when read. If the wait is interrupted, has_internet
            // takes whatever result[0] holds, which is false unless the checker already wrote
            // true.
            Thread thread = new Thread(new InternetChecker(result));
            thread.start();

            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            has_internet = result[0];
        }

        Dialog dialog;
        if (has_internet) {

            // Internet reachable. Ask user if they want to download.
            DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {

                        final AlQuranNewActivity a = AlQuranNewActivity.this;
                        // showDownloadConfirmDialog is copied as reset_only and passed to both the
                        // progress listener and the download runnable.
                        final boolean reset_only = showDownloadConfirmDialog;

                        // Keeps the screen on so the device does not sleep during the download.
                        a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                        final ProgressDialog pd = new ProgressDialog(a);
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.setMax(100);
                        // Back and outside touches cannot close it, which leaves the Cancel button
                        // with ProgressDismissListener as the way out.
                        pd.setCancelable(false);
                        pd.setCanceledOnTouchOutside(false);
                        pd.setTitle(a.getString(R.string.please_wait));
                        pd.setMessage(a.getString(R.string.downloading_fonts_please_wait));
                        pd.setButton(
                                ProgressDialog.BUTTON_NEGATIVE,
                                "Cancel",
                                new ProgressDismissListener(a, pd));


                        // Attached to the fontDownloader created by this same call; the listener
                        // receives reset_only and pd.
                        fontDownloader.progressListener =
                                new ProgressListener(reset_only, pd);

                        fontThread = new Thread(new FontDownloadRunnable(a, reset_only, pd));

                        // Block rotation.
                        a.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // pd is shown before the thread starts, so it is already visible for the
                        // first progress update.
                        pd.show();
                        fontThread.start();
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert);
            // true asks whether to download the fonts now, while false reports that the font was
            // not found and offers the download.
            String msg = getString((showDownloadConfirmDialog) ?
                    R.string.do_you_want_to_download_fonts_now :
                    R.string.font_not_found_download_now);
            builder.setMessage(msg)
                    .setPositiveButton(R.string.yes, ocl)
                    .setNegativeButton(R.string.no, ocl);
            dialog = builder.create();

        } else {
            // Just report that internet is not available.

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert);
            // Without internet only a notice is shown; its OK listener does nothing, and the
            // dialog closes on the press.
            builder.setMessage(
                            R.string.no_internet_connection_to_download_fonts)
                    .setPositiveButton(R.string.ok, new DoNothingClickListener());
            dialog = builder.create();
        }
        dialog.show();

        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.index_activity_menu, menu);
        // The support menu can enable group dividers directly; any other menu gets them only on
        // API 28 and later.
        if (menu instanceof androidx.core.internal.view.SupportMenu) {
            ((androidx.core.internal.view.SupportMenu) menu).setGroupDividerEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                androidx.core.view.MenuCompat.setGroupDividerEnabled(menu, true);
            }
        }
        return true;

    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Zeroing here means a press counted before the screen was left does not carry over, so
        // returning needs two fresh presses to exit.
        this.backPressCount = 0;
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        // Only menus of class MenuBuilder are handled: their setOptionalIconsVisible is called by
        // reflection so item icons are shown. A missing method is only logged, and any other
        // reflection failure is rethrown as RuntimeException.
        if (menu != null && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(menu, new Object[]{Boolean.TRUE});
            } catch (NoSuchMethodException e) {
                Log.e("TAG", "onMenuOpened", e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {


        Intent intent;
        Intent chooser;

        switch (item.getItemId()) {
            case R.id.to_last_reading_position_item:
                // Reads the same saved position as onCreate. The stored page is 1-based and the
                // display screen takes a 0-based index, so page 5 opens pageIndex 4; a page of 0
                // or below counts as nothing saved.
                SharedPreferences readingPrefs = getSharedPreferences("lastReadingPositionNew2", 0);
                String lastReadingPositionString = readingPrefs.getString("lastReadingPositionStringNew2", "");
                ReadingPosition rp = lastReadingPositionString.equals("") ? null : new ReadingPosition(lastReadingPositionString);
                if (rp != null && rp.page > 0) {
                    int currentPage = rp.page - 1;
                    int position = SuraGridFragment.ZERO;
                    // Jump right into the last reading position
                    Intent intent2 = new Intent(this, QuranDisplayActivity.class);
                    intent2.putExtra("pageIndex", currentPage);
                    // Resets the shared sura and word selection to -1 before the page is opened.
                    StaticObjects.currentSuraId = -1;
                    StaticObjects.currentWordIndex = -1;
                    this.startActivity(intent2);

                } else {
                    // No last reading position saved.
                    Toast.makeText(this, R.string.noLastReadingPositionSaved, Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.bookmarks_item:
                startActivity(new Intent(this,BookmarksActivity.class));
                return true;


            case R.id.report_ad:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/FileUpload.aspx"));
                startActivity(intent);
                return true;
            case R.id.about_item:

                AlertDialog.Builder eDialog = new AlertDialog.Builder(this);
                eDialog.setTitle(R.string.about);

                LayoutInflater layoutInflater = getLayoutInflater();
                View vview = layoutInflater.inflate(R.layout.about_the_app, null);
                TextView txtv = vview.findViewById(R.id.app_version);
                TextView txtv2 = vview.findViewById(R.id.about_desc);
                // Stays empty if the package lookup fails, so the version field then shows
                // nothing.
                String versionName = "";
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionName = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                txtv.setText(versionName);
                txtv2.setText(R.string.copy_right);
                eDialog.setView(vview);
                eDialog.setIcon(R.mipmap.ic_launcher);
                eDialog.setPositiveButton(R.string.ok, new DismissClickListener());
                eDialog.show();
                return true;

            // Help and the channel item share this branch. The app-scheme link is tried first, and
            // if starting it throws, the web address is opened instead.
            case R.id.help:
            case R.id.youtube_channel:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube.com/channel/YOUTUBE_CHANNEL_ID"));
                    startActivity(intent);
                } catch (Exception ex) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID"));
                    startActivity(intent);
                }
                return true;
            case R.id.facebook_group:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/FACEBOOK_GROUP_ID"));
                startActivity(intent);
                return true;
            case R.id.search_item:
                startActivity(new Intent(this,SearchActivity.class));
                return true;
            case R.id.rateApp_item:
                // Uses the market scheme for this package. If no app handles it,
                // ActivityNotFoundException is caught and a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(intent1);
                    return true;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(this,"couldnt_launch_market", Toast.LENGTH_LONG).show();
                }

                return true;
            case R.id.social_networks:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "#Al-Quran #Quran https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
                chooser = Intent.createChooser(intent, "Share");
                // Started for a result with request code 7, the same code the settings item uses.
                startActivityForResult(chooser, 7);
                return true;
            case R.id.settings_menu_item:
                intent = new Intent();
                intent.setClass(this, SettingsActivity.class);
                startActivityForResult(intent, 7);
                return true;
        }
        // Unrecognised ids are also reported as handled, so the event never reaches the
        // superclass.
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Do not (re)run if a thread is still running.
        if (fontThread != null && fontThread.isAlive()) {
            return;
        }

        // With failedFontPage above -1 the check runs on every resume. A missing font passes true and a
        // present one passes false.
        if (StaticObjects.failedFontPage > -1) {
            File[] dirPaths = getExternalFilesDirs(null);
            if (!(new File(dirPaths[0] + File.separator + "p604.ttf")).exists()) {
                ensureFontsAvailable(true);
            } else {
                ensureFontsAvailable(false);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // First press: count 1 and the exit toast. Second press: count 2 and the default back
        // handling, which leaves the screen.
        backPressCount++;
        if (backPressCount >= 2) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.exit_message, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
