/*
 * Shows a fixed text, read from the doaa_khatm.txt asset, in a TextView that uses the bundled
 * Uthmani font. Spans then style the text: each newline is doubled, the heading is centred,
 * enlarged and turned red, and each occurrence of two fixed words is turned red. Finally
 * everything is bolded and the empty lines between paragraphs are shrunk.
 */
package com.pritetix.mushaf.messaging;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import base.BaseActivity;

import com.pritetix.mushaf.R;

import app.component.AssetReader;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import locale.LocaleHelper;

public class FbMessageActivity extends BaseActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getBaseContext());
        setContentView(R.layout.doaakhatm_activity);
        setTitle(R.string.doaa_khatm);
        TextView tv = findViewById(R.id.textViewDoaaKhatm);
        Typeface typeFaceValue = Typeface.createFromAsset(getAssets(),"fonts/uthmantn.otf");
        tv.setTypeface(typeFaceValue);
        String txt = "";
        try {
            txt = AssetReader.read(getAssets(), "doaa_khatm.txt");
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        // Doubling every newline turns each line into its own paragraph followed by an empty line,
        // and the \n\n pattern below depends on these pairs. For example, "a\nb" becomes "a\n\nb".
        txt = txt.replaceAll("\n", "\n\n");

        SpannableString spannableString = new SpannableString( txt );

        //Center the heading
        spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //Increase the size of the heading
        spannableString.setSpan( new RelativeSizeSpan( 1.4f ), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        // The same first 33 characters also get red text, so the heading differs from the body in
        // alignment, size and colour.
        spannableString.setSpan( new ForegroundColorSpan( Color.RED ), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        String[] words = {"\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e",
                "\u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627"};
        for(int j=0; j<words.length; j++)
        {
            int i = 0;
            // Each search runs on the span's current text, starting at i, and each hit gets a red
            // span as long as the word.
            while((i = spannableString.toString().indexOf(words[j], i)) > -1)
            {
                spannableString.setSpan( new ForegroundColorSpan( Color.RED ), i, i+words[j].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                // Stepping by one rather than by the word length starts the next search just after
                // the previous match start, so overlapping hits are found too.
                i++;
            }
        }
        spannableString.setSpan( new StyleSpan(Typeface.BOLD), 0, txt.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE );
        Pattern paragraphs = Pattern.compile("\n\n");
        Matcher m = paragraphs.matcher(txt);
        while(m.find())
        {
            // Only the second newline of each pair is shrunk. For "a\n\nb" the match runs from 1
            // to 3, so the 0.4 size applies to index 2 and the gap line is 40% as tall.
            spannableString.setSpan( new RelativeSizeSpan( 0.4f ), m.start()+1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        }
        tv.setText(spannableString);
    }
}
