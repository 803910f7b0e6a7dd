/*
 * On OK, maps the chosen sura to its first page through the asset surapagemap.txt and moves the
 * display activity's pager there without animation. Nothing happens when the dialog has no
 * listener or the asset can't be read. The listener must be a GotoSuraAyahHandler, because it is
 * cast to one.
 */
package com.pritetix.mushaf.quran.presentation;

import android.content.Context;
import android.content.DialogInterface;

import java.io.IOException;
import java.io.InputStream;

public final class GotoSuraAyahOkListener implements DialogInterface.OnClickListener {
    public final GotoSuraAyahDialog dialog;

    public GotoSuraAyahOkListener(GotoSuraAyahDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GotoSuraAyahDialog sentDialog = this.dialog;
        GotoSuraAyahDialog.GotoSuraAyahListener myObj = sentDialog.listener;
        if (myObj == null) return;
        int suraNum = sentDialog.suraPicker.getValue();
        int ayahNum = sentDialog.ayahPicker.getValue(); // Not used now
        GotoSuraAyahHandler myListener = (GotoSuraAyahHandler) myObj;
        Context context = myListener.activity;
        InputStream is = null;
        String spageText = null;
        try {
            is = context.getAssets().open("surapagemap.txt");

            // The buffer is sized from available() and filled by one read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            spageText = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (spageText == null) return;

        // One line per sura, holding the page the sura starts on
        String[] spageList = spageText.split("\n");
        // The 0-based picker value indexes the line directly. For example, value 0 reads the first
        // line.
        String spage = spageList[suraNum];
        // Strips a byte order mark, which would otherwise make parseInt fail.
        spage = spage.replace("\ufeff", "");
        int pageNum = Integer.parseInt(spage);
        // Pages in the file are 1-based and pager items 0-based, so page 1 becomes item 0.
        pageNum--;
        myListener.activity.pager.setCurrentItem(pageNum, false);
    }
}
