package com.pritetix.mushaf.audio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pritetix.mushaf.R;

import java.util.ArrayList;
import java.util.Vector;

import app.audio.AudioDownloader;
import app.audio.AudioItem;
import app.audio.AudioListAdapter;
import app.audio.AudioStream;
import app.audio.DownloadConfig;
import app.audio.DownloadTask;
import app.component.PlayerState;
import app.utils.AppUtils;
import base.BaseActivity;
import helpers.DialogHelper;
import locale.LocaleHelper;
import settings.NightModeChecker;

/**
 * Download recitations: the 114 suras of the selected reciter as a checklist, the downloaded
 * ones ticked and disabled. The download button fetches the ticked ones on a DownloadTask thread
 * behind a progress dialog whose Cancel stops it; the task then restarts this screen.
 */
public class DownloadAudiosActivity extends BaseActivity implements AudioStream, View.OnClickListener,
        DialogInterface.OnClickListener {
    public DownloadConfig audioSource;
    public PlayerState playerState;
    public AudioListAdapter adapter;
    public ProgressDialog progressDialog;
    /** True from onCreate/onStart/onResume until onStop or onDestroy. */
    public boolean isActive;
    /** Bytes of all the files being downloaded, set before the first file starts. */
    public int totalSize;
    /** Bytes read so far in this download. */
    public long readSize;
    /** 1 once the progress dialog's Cancel was pressed; the download then stops. */
    public int cancelFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getBaseContext());
        isActive = true;
        setContentView(R.layout.download_audios_activity);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        if (NightModeChecker.isNightMode(this))
            AppUtils.applyDefaultThemeColors(this, toolBar);
        else
            AppUtils.applyThemeColors(this, toolBar);
        setSupportActionBar(toolBar);

        playerState = new PlayerState(15, this);
        audioSource = playerState.getDownloadConfig();
        if (audioSource == null) {
            Toast.makeText(this, R.string.no_reciter, Toast.LENGTH_LONG).show();
            return;
        }
        setTitle(audioSource.reciterName);
        ArrayList<AudioItem> items = new ArrayList<>();
        for (int sura = 1; sura <= 114; sura++) {
            boolean downloaded = playerState.isSuraDownloaded(audioSource.audioId, sura);
            items.add(new AudioItem(sura, AudioDownloader.zeroPad(sura), DialogHelper.getSuraName(this, sura - 1),
                    downloaded, !downloaded));
        }
        adapter = new AudioListAdapter(this, items);
        ((ListView) findViewById(R.id.listView1)).setAdapter(adapter);
        findViewById(R.id.download_now).setOnClickListener(this);
    }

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
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    /** The download button: ticked suras that are not downloaded yet, as "007", go to a DownloadTask. */
    @Override
    public void onClick(View v) {
        Vector<String> files = new Vector<>();
        for (AudioItem item : adapter.items) {
            if (item.checked && item.enabled)
                files.add(item.formatIndex());
        }
        if (files.isEmpty()) {
            new AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.no_sura_selected)
                    .setPositiveButton(R.string.ok, null).show();
            return;
        }
        // Locked until the task restores it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        cancelFlag = 0;
        readSize = 0;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.downloading_audio);
        progressDialog.setMessage(getText(R.string.download_in_progress));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.cancel), this);
        progressDialog.show();
        new Thread(new DownloadTask(this, new AudioDownloader(this), files, playerState)).start();
    }

    /** Cancel button of the progress dialog. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        cancelFlag = 1;
    }

    /** Counts the bytes just read; the nonzero result after Cancel stops the download. */
    @Override
    public int readChunk(long bytes) {
        readSize += bytes;
        return cancelFlag;
    }

    /** Called as a file's progress moves: shows the share of totalSize read so far. */
    @Override
    public void close() {
        if (totalSize > 0)
            updateProgress((int) Math.min(100, readSize * 100 / totalSize));
    }

    /** Shows the percent in the progress dialog, from any thread. */
    public void updateProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.setProgress(percent);
            }
        });
    }

    public void onDownloadComplete() {
        updateProgress(100);
    }
}
