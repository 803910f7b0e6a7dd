/*
 * Turns the juz, hezb and quarter chosen in a GotoJuzHezbDialog into a pager page. It looks up the
 * quarter's starting sura and ayah in DialogHelper.QUARTER_STARTS, then scans the asset
 * pagewordindexmap.txt for the first line that starts after that point. Finally it moves the
 * hosting activity's pager to the item just before that line.
 */
package com.pritetix.mushaf.quran.presentation;

import android.content.DialogInterface;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import helpers.DialogHelper;

public final class PageJumpListener implements DialogInterface.OnClickListener {
    public final GotoJuzHezbDialog fragment;

    public PageJumpListener(GotoJuzHezbDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) { // jump to the page where the selected quarter starts:
        if(fragment.listener!=null) {
            // Each juz holds two hezbs, so a zero-based juz value of 1 gives hezbs 3 and 4, and
            // the hezb picker's value 0 or 1 chooses between them.
            int[] hezbNumbers = {(fragment.juzPicker.getValue() * 2) + 1, (fragment.juzPicker.getValue() * 2) + 2};
            int hezbVal = hezbNumbers[fragment.hezbPicker.getValue()] , quarterVal=fragment.quarterPicker.getValue()+1;

            String juzRawText = null;
            try {
                AssetManager am = ((GotoJuzHezbHandler) fragment.listener) .activity.getAssets();
                InputStream is = am.open("pagewordindexmap.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                juzRawText = new String(buffer);
            } catch (IOException ex) {ex.printStackTrace();}

            String[] juzLines = juzRawText.split("\n");
            // Sura and ayah where the selected quarter starts.
            int[] quarterStart = DialogHelper.QUARTER_STARTS[quarterVal - 1 + ((hezbVal - 1) * 4)];
            int suraNumber= quarterStart[0], ayahNumber=quarterStart[1];

            // Each line holds the sura and word where a page starts; find the first page past the quarter start.
            int wordIndex=1,g;
            for(g=0;g<juzLines.length;g++)
            {
                String line=juzLines[g];
                // Each line is "sura:number"; the byte order mark U+FEFF is stripped before
                // parsing.
                int givenSuraNumber = Integer.parseInt(line.split(":")[0].replace("" + (char) 65279, ""));
                int givenAyahNumber=Integer.parseInt(line.split(":")[1].replace("" + (char) 65279, ""));
                if(givenAyahNumber<0) givenAyahNumber=0;
                // Folds sura and number into one ordered key, e.g. 2:5 becomes 200005, so later
                // suras always compare greater.
                if(givenSuraNumber*100000+givenAyahNumber>suraNumber*100000+ayahNumber)
                {
                    wordIndex=g;
                    break;
                }
            }

            ((GotoJuzHezbHandler) fragment.listener).activity.pager.setCurrentItem(wordIndex-=1, false);
        }
    }
}
