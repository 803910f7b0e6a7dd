/*
 * Builds a dialog for jumping to a juz, a hezb within it and a quarter of that hezb, with numbers
 * shown in the device locale's digits. When it opens, it preselects the juz of the last saved
 * reading position, found through a page-to-juz asset. A juz change goes to
 * JuzValueChangeListener, which is given this dialog, and updateHezbPicker rebuilds the hezb
 * labels for the new juz. OK passes the dialog to PageJumpListener. The fields are public so those
 * listeners can read the pickers and the listener that the caller sets before showing.
 */
package com.pritetix.mushaf.quran.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pritetix.mushaf.R;

import java.text.NumberFormat;

import app.utils.AppUtils;

import reading.ReadingPosition;
import ui.JuzCancelListener;
import ui.JuzValueChangeListener;

public class GotoJuzHezbDialog extends DialogFragment {
    /**
     * Empty marker type: it declares no methods, so code that receives a listener tells
     * implementers apart by their concrete class.
     */
    public interface GotoJuzHezbListener {}
    public NumberPicker juzPicker;
    public NumberPicker hezbPicker;
    public NumberPicker quarterPicker;
    /**
     * Locale number format shared with updateHezbPicker; it stays null until onCreateDialog sets
     * it, so the hezb labels can only be built after that.
     */
    public NumberFormat myFormat;
    public GotoJuzHezbListener listener;

    public static final int DEFAULT_VALUE = 0;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the builder takes the view through setView below.
        View view = inflater.inflate(R.layout.goto_juz_hezb_dialog, null);
        juzPicker = view.findViewById(R.id.numberPicker_juz_num);
        hezbPicker = view.findViewById(R.id.numberPicker_hezb_num);
        quarterPicker = view.findViewById(R.id.numberPicker_quarter_num);
        myFormat = NumberFormat.getNumberInstance(getContext().getResources().getConfiguration().locale);
        String[] juzs = new String[30];
        // Picker values 0..29 stand for juz 1..30, so a value is always the juz number minus one.
        // For example, value 2 shows the label for 3.
        for (int i = 0; i < 30; i++) juzs[i] = myFormat.format(i+1);
        juzPicker.setDisplayedValues(juzs);
        juzPicker.setMinValue(0);
        juzPicker.setMaxValue(29);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are picked by scrolling rather than by typing.
        juzPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        juzPicker.setOnValueChangedListener(new JuzValueChangeListener(this));

        // Quarter values 0..3 mean start, quarter, half and three quarters of the chosen hezb, in
        // that order.
        String[] quarters = new String[4];
        quarters[0] = getResources().getString(R.string.start_of_hezb);
        quarters[1] = getResources().getString(R.string.quarter_of_hezb);
        quarters[2] = getResources().getString(R.string.half_of_hezb);
        quarters[3] = getResources().getString(R.string.three_quarter_of_hezb);
        quarterPicker.setDisplayedValues(quarters);
        quarterPicker.setMinValue(0);
        quarterPicker.setMaxValue(3);
        quarterPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Stays 0, the first juz, when nothing has been saved yet, meaning the stored string is
        // empty.
        int juz = 0;
        // Same preferences file and key as GotoSuraAyahDialog, so both dialogs start from one
        // saved reading position.
        SharedPreferences sharePrefs = getContext().getSharedPreferences("lastReadingPositionNew2", Context.MODE_PRIVATE);
        String defaultPosiiton = "";
        String lastPos = sharePrefs.getString("lastReadingPositionStringNew2", defaultPosiiton);
        if (!lastPos.equals("")) {
            // The saved page is 1-based. For example, with page 22 and a line such as 22-2-2, the
            // third field 2 gives a picker value of 1.
            ReadingPosition defaultReadingPosition = new ReadingPosition(lastPos);
            // Line page-1 of pagesurahjuzmap.txt is "page-sura-juz" for that page.
            juz = Integer.parseInt(AppUtils.readAssetText(getContext(), "pagesurahjuzmap.txt").split("\n")[defaultReadingPosition.page - 1].split("-")[2].trim()) - 1;
        }
        // Set before updateHezbPicker reads it back, so the hezb labels match the preselected juz.
        juzPicker.setValue(juz);
        // Runs after myFormat is set, because the hezb labels are formatted with it. The labels
        // follow the juz the picker shows.
        updateHezbPicker(juzPicker.getValue());
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);

        builder.setTitle(R.string.goto_juza_or_hezb);
        // OK hands the whole dialog to PageJumpListener, which can then read all three pickers and
        // the listener field.
        builder.setPositiveButton(R.string.ok, new PageJumpListener(this))
                .setNegativeButton(R.string.cancel, new JuzCancelListener());
        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();
        // Hides the navigation bar on the dialog's window, which exists once create() has
        // returned.
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        return alertDialog;
    }

    /**
     * Each juz holds two hezbs. For picker value j the labels are 2j+1 and 2j+2, so j=0 gives 1
     * and 2, and j=29 gives 59 and 60. Every call also resets the choice to the first of the two.
     */
    public final void updateHezbPicker(int juz){
        String[] hezbs = new String[2];
        hezbs[0] = myFormat.format(juz*2 + 1);
        hezbs[1] = myFormat.format(juz*2 + 2);
        // The range is set before the labels because NumberPicker requires the displayed array to
        // cover max-min+1 entries, and this array holds exactly two.
        hezbPicker.setMinValue(0);
        hezbPicker.setMaxValue(1);
        hezbPicker.setValue(0);
        hezbPicker.setDisplayedValues(hezbs);
        hezbPicker.invalidate();
        hezbPicker.setMinValue(0);
        hezbPicker.setMaxValue(1);
        hezbPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
