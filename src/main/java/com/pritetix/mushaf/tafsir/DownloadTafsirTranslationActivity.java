/*
 * Lets the user pick tafsir translations and download them. onCreate shows a wait dialog and
 * starts a TranslationListLoader thread; the download button collects the entries that are both
 * selected and enabled and hands them to a TranslationDownloadTask on a second thread behind a
 * horizontal progress dialog. The activity is passed to both workers as their host. It keeps its
 * state in public fields such as adapter, the dialogs, the byte counters and cancelFlag, which the
 * progress dialog's Cancel button sets to 1.
 */
package com.pritetix.mushaf.tafsir;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pritetix.mushaf.R;

import app.audio.DownloadConfig;
import app.component.PlayerState;
import app.tafsir.download.DownloadHost;
import app.tafsir.download.TafsirManager;
import app.tafsir.download.TranslationDownloadTask;
import app.tafsir.download.TranslationInfo;
import app.tafsir.download.TranslationListAdapter;
import app.tafsir.download.TranslationListLoader;
import app.utils.AppUtils;

import locale.LocaleHelper;
import settings.NightModeChecker;

import base.BaseActivity;

import java.util.ArrayList;

public class DownloadTafsirTranslationActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        DialogInterface.OnClickListener, DownloadHost {
    /**
     * Value cancelFlag holds while no cancel has been requested.
     */
    public static final int STATE_NONE = 0;
    public ListView listView;
    public ProgressDialog waitDialog;
    public TranslationListAdapter adapter;
    /**
     * True from onCreate, onStart and onResume until onStop or onDestroy.
     */
    public boolean isActive;
    public ProgressDialog downloadProgress;
    public int retryCount;
    public long bytesRead;
    /** Sum of the sizes of the files being downloaded, set by TranslationDownloadTask. */
    public long totalBytes;

    /**
     * Reset to STATE_NONE before each download starts and set to 1 by the Cancel button.
     */
    public int cancelFlag = STATE_NONE;

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getBaseContext());

        isActive = true;

        setContentView(R.layout.download_tafsir_translation_activity);
        Toolbar toolBar;
        toolBar = findViewById(R.id.tool_bar);
        AppUtils.applyThemeColors(this, toolBar);

        Toolbar toolBarBottom;
        toolBarBottom = findViewById(R.id.tool_bar_buttom);
        AppUtils.applyThemeColors(this, toolBarBottom);

        // This branch runs after the calls above, so in night mode the default colors are the ones
        // applied last.
        if (NightModeChecker.isNightMode(this)) {
            AppUtils.applyDefaultThemeColors(this, toolBar);
            AppUtils.applyDefaultThemeColors(this, toolBarBottom);

        } else {
            AppUtils.applyThemeColors(this, toolBar);
            AppUtils.applyThemeColors(this, toolBarBottom);
        }

        toolBar.setTitle(R.string.download_tafsir_preferences);

        setSupportActionBar(toolBar);

        listView = findViewById(R.id.listView1);
        PlayerState playerState = new PlayerState(15, this);
        playerState.getDownloadConfig();
        DownloadConfig playerConfig = playerState.getDownloadConfig();
        // Without a download config the method returns after the toast, so no listeners are
        // attached and the list loader never starts.
        if (playerConfig == null) {
            Toast.makeText(this, "Error on load reciter, please check the audio storage", Toast.LENGTH_LONG).show();
            return;
        }

        setTitle(playerConfig.reciterName);

        listView.setOnItemClickListener(this);
        Button downloadNow = findViewById(R.id.download_now);
        downloadNow.setOnClickListener(this);

        TranslationListLoader translationListLoader = new TranslationListLoader(this);
        Thread translationLoader = new Thread(translationListLoader);
        // The wait dialog is created and shown before the loader thread starts, so the field is
        // set by the time the loader runs.
        waitDialog = new ProgressDialog(this);
        waitDialog.setTitle(R.string.alert);
        waitDialog.setMessage(getString(R.string.please_wait));
        waitDialog.show();
        translationLoader.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu has no entries.
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }


    @SuppressWarnings("deprecation")
    public void onClick(View controlView) {
        switch (controlView.getId()) {

            case R.id.download_now:
                // Locks the current orientation so a rotation cannot recreate the activity while
                // dialogs and the download thread refer to it.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                TafsirManager tafsirManager = new TafsirManager(this);
                ArrayList<TranslationInfo> selectedTranslations;
                selectedTranslations = new ArrayList<>();
                // Reads adapter, so the list must have been loaded before the button is tapped.
                // Only rows both selected and enabled are downloaded.
                for (int i = 0; i < adapter.getCount(); i++) {
                    TranslationInfo trInfo = adapter.getItem(i);
                    if (trInfo.selected && trInfo.enabled) {
                        selectedTranslations.add(trInfo);
                    }
                }
                if (selectedTranslations.size() == 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(R.string.error);
                    alertDialog.setMessage(R.string.no_sura_selected);
                    alertDialog.setPositiveButton(R.string.ok, null);

                    AlertDialog alert = alertDialog.create();
                    alert.show();

                    // The button exists only after show(), so it is fetched and tinted afterwards
                    // with the first theme color; the null check covers a dialog without it.
                    TextView positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setTextColor(AppUtils.getThemeColors(this)[0]);
                    }

                } else {
                    TranslationDownloadTask  translationDownloader = new TranslationDownloadTask(this, tafsirManager, selectedTranslations);
                    Thread translationDownloadThread = new Thread(translationDownloader);
                    // Cleared before the thread starts so a cancel from an earlier download does
                    // not stop this one.
                    cancelFlag = 0x00000000;
                    downloadProgress = new ProgressDialog(this);
                    downloadProgress.setTitle(R.string.downloading_audio);
                    downloadProgress.setMessage(getResources().getText(R.string.download_in_progress));
                    downloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    downloadProgress.setProgress(0x00000000);
                    // Progress runs from 0 to 100 (0x64).
                    downloadProgress.setMax(0x00000064);
                    // Not cancelable by Back or outside taps, so only the Cancel button, routed to
                    // onClick(DialogInterface, int), lets the user end it.
                    downloadProgress.setCancelable(false);
                    downloadProgress.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getText(R.string.cancel), this);
                    // Shown before the thread starts, so downloadProgress is assigned when the
                    // task begins.
                    downloadProgress.show();
                    translationDownloadThread.start();

                }
                break;
            default:
                break;
        }

    }


    // Cancel button of the download progress dialog.
    public void onClick(DialogInterface dialog, int which) {
        // Only records the request in cancelFlag; stopping the transfer is left to the code that
        // reads this field.
        cancelFlag = 1;
    }

}
