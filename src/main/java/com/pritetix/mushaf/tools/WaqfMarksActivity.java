/*
 * Shows the waqf_marks.txt asset in the doaakhatm_activity layout and its textViewDoaaKhatm view,
 * with the fonts/uthmantn.otf typeface. Line breaks are doubled, the first 48 characters form a
 * centered, enlarged red heading, two fixed words are colored red at every occurrence, all text is
 * bold, and each added blank line is shrunk.
 */
package com.pritetix.mushaf.tools;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.pritetix.mushaf.R;

import app.component.AssetReader;

import locale.LocaleHelper;

import base.BaseActivity;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaqfMarksActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getBaseContext());

        setContentView(R.layout.doaakhatm_activity);
        setTitle(R.string.waqf_marks);
        TextView textView = findViewById(R.id.textViewDoaaKhatm);

        Typeface font;

        font = Typeface.createFromAsset(getAssets(), "fonts/uthmantn.otf");
        textView.setTypeface(font);

        String str = "";
        try {
            str = AssetReader.read(getAssets(), "waqf_marks.txt".toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Offsets used below, such as the 48-character heading, count the doubled breaks.
        str = str.replaceAll("\n", "\n\n");
        Spannable wordtoSpan = new SpannableString(str);

        wordtoSpan.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new RelativeSizeSpan(1.4f), 0, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(0xffff0000), 0, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String[] highlightWords = new String[]{"\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e",
                "\u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627"};

        for (int i = 0; i < 2; i++) {
            int start = 0;
            // Each search resumes one character after the previous match start, and each match
            // gets its own red span.
            while ((start = wordtoSpan.toString().indexOf(highlightWords[i], start)) > -1) {
                wordtoSpan.setSpan(new ForegroundColorSpan(0xffff0000), start, start + highlightWords[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start += 1;
            }
        }

        // Bold covers all but the last character; inclusive ends also extend it to text inserted
        // at either edge.
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Pattern pattern = Pattern.compile("\n\n");
        Matcher m = pattern.matcher(str);
        while (m.find()) {
            // Only the second newline of each pair shrinks to 40 percent, e.g. a match at 1 to 3
            // styles 2 to 3.
            wordtoSpan.setSpan(new RelativeSizeSpan(0.4f), m.start() + 1, m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(wordtoSpan);
    }


}
