/*
 * Renders one Mushaf page laid out on a fifteen-row grid with a font specific to that page.
 * setPageNum must run first: it builds lines from asset texts, attaches plain text, sura numbers
 * and word indexes from linemap.txt, verse numbers from the "(n)" markers and, when enabled,
 * meanings from a SQLite asset database, and then loads the page font into paint. An exact-width
 * measure then picks the text size from the widest line, sets lineHeight and stores each word's
 * bounds. onDraw walks the lines top to bottom, drawing sura header frames, a centred glyph on
 * blank rows and the words, and records each word's position. Highlighting reads shared
 * StaticObjects state.
 */
package com.pritetix.mushaf.quran.presentation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.pritetix.mushaf.general.business.StaticObjects;

import com.pritetix.mushaf.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.AssetDatabaseHelper;
import model.WordMeaningSource;
import meaning.WordMeaning;
import model.Ayah;
import settings.NightModeChecker;
import sources.MeaningSourceRepository;
import app.utils.AppUtils;

public class QuranViewNew extends View {
    public Paint paint = new Paint();
    public ArrayList<List<Ayah>> lines; // Words of the page, line by line.
    public int pageNum;
    /**
     * viewWidth and viewHeight are filled in during measurement; lineHeight is the tallest bounds
     * height of any non-blank, non-numeric word at the chosen text size, and stays 0 until a
     * measure runs.
     */
    public int viewWidth, viewHeight, lineHeight;
    /**
     * setPageNum sets these to the first and last words whose linemap word index is not negative.
     */
    public Ayah lastWord, firstWord; // First and last word in each Quran Mushaf page.
    /**
     * Decoded the first time a sura header is drawn and reused for every later header.
     */
    public Bitmap suraFrame;
    /**
     * Colour for ordinary words; setPageNum sets it to black.
     */
    public int textColor;

    public QuranViewNew(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { // overriding the existing measure specs:
        int width = measureWidth(widthMeasureSpec); // Width, Line Height & Height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;
        Log.d("specSize", "specSize=" + specHeightSize);
        if (heightMode == MeasureSpec.EXACTLY) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (lineHeight > 0)
                    specHeightSize = (int) ((lineHeight * 15) * 1.1);
            }
            height = specHeightSize;
            viewHeight = specHeightSize;
        }
        setMeasuredDimension(width, height);
        // In landscape a height stored by an earlier pass is reused even when the spec is not
        // EXACTLY; measureWidth runs a second time here and redoes the text sizing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (viewHeight > 0)
                setMeasuredDimension(measureWidth(widthMeasureSpec), viewHeight);
        }
    }

    public final int measureWidth(int measureSpec) { // Computes the text size and line height for the given width.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int size;
        if (specMode == MeasureSpec.EXACTLY) {
            size = specSize;
            viewWidth = size;
            // Leaves a 3dp margin so the longest line does not touch the edges.
            int maxLineWidth = size - AppUtils.dpToPx(3.0F, this.getContext());
            // Find the largest text size at which the longest line still fits.
            if (lines != null) {
                int longestIndex = getLongestLine();
                // Pages 57, 100 and 590 are sized against a neighbouring line instead of the
                // widest one.
                if (pageNum == 57) {
                    longestIndex += 1;
                } else if (pageNum == 100) {
                    longestIndex -= 1;
                } else if (pageNum == 590) {
                    longestIndex += 1;
                }
                // Grows the text size in steps of 2 from 4; the first size at which the line
                // overflows is backed off by 2, e.g. if 38 overflows the size stays 36. If no size
                // overflows, the size stays at 498.
                for (int c = 4; c < 500; c += 2) {
                    paint.setTextSize(c);
                    // Caps the index at 14, the last row of a fifteen-line page, so the +1
                    // adjustment cannot move past it.
                    if (longestIndex >= 15) longestIndex = 14;
                    if (getLineWidth(lines.get(longestIndex)) > maxLineWidth) {
                        paint.setTextSize(c - 2);
                        break;
                    }
                }
            }
            // Set the height of the line according to the tallest word available.
            lineHeight = 0;
            Rect r = new Rect();
            // Blank entries and numeric entries (sura header numbers) are skipped, so they never
            // set the line height.
            for (int k = 0; k < lines.size(); k++) {
                for (int l = 0; l < lines.get(k).size(); l++) {
                    String tc = lines.get(k).get(l).text;
                    if (!tc.replace("" + (char) 65279, "").equals("") && !tc.replace("" + (char) 65279, "").matches("-?\\d+(.\\d+)?")) {
                        paint.getTextBounds(tc, 0, tc.length(), r);
                        if (r.height() > lineHeight) lineHeight = r.height();
                    }
                }
            }
            // Once we have the correct sizes, store the bounds of each word.
            for (int k = 0; k < lines.size(); k++) {
                List<Ayah> line = lines.get(k);
                for (int l = 0; l < line.size(); l++) { // Save bounds.
                    Rect bounds = new Rect();
                    paint.getTextBounds(lines.get(k).get(l).text, 0, lines.get(k).get(l).text.length(), bounds);
                    lines.get(k).get(l).bounds = bounds;
                }
            }
        } else {// not exact: reuse the last measured width, limited by the spec when AT_MOST.
            size = viewWidth;
            if (specMode == MeasureSpec.AT_MOST) {
                size = Math.min(size, specSize);
            }
        }
        return size;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        // The first row's baseline sits one font-top distance below the view's top edge.
        int fontMetrics = (int) Math.abs(paint.getFontMetrics().top);
        // yPos is the row pitch: the height minus 10dp, split into fifteen rows, e.g. with 10dp =
        // 30px a 1530px view gives 100px per row.
        int yPos = (viewHeight - AppUtils.dpToPx(10, this.getContext())) / 15;
        if (lines != null && lines.size() != 0) {
            int baseLineY = fontMetrics;
            if (lines.get(0).size() == 1) {
                if (lines.get(0).get(0).text.replace("" + (char) 65279, "").matches("-?\\d+(.\\d+)?")) {
                }
            }
            for (int k = 0; k < lines.size(); k++) {
                List<Ayah> line = lines.get(k);

                // A line of at most two entries whose first entry is all digits is a sura header,
                // and those digits are the sura number.
                if (line.size() <= 2 && line.get(0).text.replace("" + (char) 65279, "").matches("[0-9]+")) {
                    // Moves down half a line height; the frame then spans from baseLineY -
                    // lineHeight to baseLineY, with 5dp margins on each side.
                    baseLineY += (lineHeight) / 2;
                    int suraNum = Integer.parseInt(line.get(0).text.replace("" + (char) 65279, ""));
                    if (suraFrame == null)
                        suraFrame = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.souraframe);
                    canvas.drawBitmap(
                            suraFrame,
                            new Rect(0, 0, suraFrame.getWidth(), suraFrame.getHeight()),
                            new Rect(AppUtils.dpToPx(5, this.getContext()),
                                    baseLineY - lineHeight,
                                    viewWidth - AppUtils.dpToPx(5, this.getContext()),
                                    baseLineY),
                            paint);
                    // Surah name.
                    Paint textPaint = new Paint();
                    String fontName = "";
                    // Sura name glyphs are spread over five asset fonts, covering suras 1-23,
                    // 24-47, 48-69, 70-92 and 93-114.
                    if (suraNum <= 23) fontName = "suras1";
                    else if (suraNum <= 47) fontName = "suras2";
                    else if (suraNum <= 69) fontName = "suras3";
                    else if (suraNum <= 92) fontName = "suras4";
                    else if (suraNum <= 114) fontName = "suras5";

                    // The name glyph is at code point 0xF000 plus the sura number, followed by
                    // U+F0C8, e.g. sura 2 gives U+F002.
                    String chars = Character.toString((char) (suraNum + 0xF000)) + '\uF0C8';
                    textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "infofonts/" + fontName + ".ttf"));
                    textPaint.setAntiAlias(true);

                    Rect r = new Rect();
                    // Grows the name from size 20 in steps of 2 until it is wider than 30% of the
                    // view or taller than 80% of lineHeight, then backs off one step.
                    for (int c = 20; c < 500; c += 2) {
                        textPaint.setTextSize(c);
                        boolean tooBig = textPaint.measureText(chars) > viewWidth * 0.3;
                        if (!tooBig) {
                            textPaint.getTextBounds(chars, 0, chars.length(), r);
                            tooBig = r.height() > lineHeight * 0.8;
                        }
                        if (tooBig) {
                            textPaint.setTextSize(c - 2);
                            break;
                        }

                    }

                    int txtWidth = (int) textPaint.measureText(chars);
                    textPaint.getTextBounds(chars, 0, chars.length(), r);
                    int txtHeight = r.height();
                    // Centres the name horizontally and places it vertically around the frame's
                    // middle, half a line above baseLineY.
                    canvas.drawText(chars, (viewWidth - txtWidth) / 2, baseLineY - ((lineHeight) / 2) + (txtHeight / 2), textPaint);
                    // After a header the baseline moves a further half row, and on page 2 a full
                    // extra row as well.
                    baseLineY += (yPos) / 2;
                    if (pageNum == 2) baseLineY += yPos;
                } else if (line.size() == 1 && line.get(0).text.replace("" + (char) 65279, "").equals("")) {
                    if (pageNum > 1) {
                        Paint aPaint = new Paint();
                        aPaint.setColor(this.textColor);
                        aPaint.setTextSize(10);
                        aPaint.setTypeface(Typeface.create(Typeface.createFromAsset(getContext().getAssets(), "fonts/QCF2BSML.ttf"), Typeface.NORMAL));
                        aPaint.setAntiAlias(true);
                        aPaint.setTextScaleX(0.9f);
                        aPaint.setStyle(Paint.Style.FILL);
                        // Grows from size 10 in steps of 2 until the string is wider than 60% of
                        // the view.
                        while ((int) aPaint.measureText("#\"!") <= (viewWidth * 0.60)) {
                            aPaint.setTextSize(aPaint.getTextSize() + 2);
                        }
                        canvas.drawText("#\"!", (viewWidth - (int) aPaint.measureText("#\"!")) / 2, baseLineY, aPaint);
                    }
                    // Blank rows advance one full row whether or not the glyph is drawn.
                    baseLineY += yPos;
                } else {
                    int cursorX = 0, lineWidth = getLineWidth(lines.get(k));
                    // Centres the line using the width of all its words measured as one string.
                    cursorX = (viewWidth - lineWidth) / 2;
                    if (pageNum == 234 && k == 3) {
                        Log.d("QuranViewNew", "Error space");
                    }
                    // Words are drawn from the end of the list toward its start while moving
                    // right, so the list's first word ends up rightmost, as Arabic reads.
                    for (int l = line.size() - 1; l >= 0; l--) {
                        int x = cursorX;
                        int col = textColor;
                        // Words with a meaning or a "(" marker are drawn brown. Otherwise the word
                        // matching StaticObjects.currentSuraId and currentWordIndex turns red.
                        if (line.get(l).meaning != null || line.get(l).plainText.contains("(")) {
                            col = 0xFFA52A2A;
                        } else if (line.get(l).suraNumber == StaticObjects.currentSuraId && line.get(l).ayahNumber == StaticObjects.currentWordIndex && StaticObjects.currentWordIndex >= 0) {
                            // Highlight the word currently selected for playback unless audio is playing.
                            if (StaticObjects.player != null) {
                                if (StaticObjects.player.stream == null || !StaticObjects.player.stream.isPlaying()) {
                                    col = Color.RED;
                                }
                            } else col = Color.RED;
                        }
                        paint.setColor(col);
                        canvas.drawText(line.get(l).text, x, baseLineY, paint);
                        cursorX += paint.measureText(line.get(l).text);
                        // position records the word's right edge on the baseline, since cursorX
                        // has already advanced past the word.
                        line.get(l).position = new Point(cursorX, baseLineY);
                    }
                    baseLineY += (yPos);
                }
            }
        }
    }

    /**
     * Concatenates the words and measures them as one string at paint's current text size, so the
     * result changes whenever measureWidth changes that size.
     */
    public final int getLineWidth(List<Ayah> line) { // width of the whole line's text:
        String ln = "";
        for (int k = 0; k < line.size(); k++) {
            ln += line.get(k).text;
        }
        return (int) paint.measureText(ln);
    }

    private int getLongestLine() { // index of the widest line, skipping empty and numeric lines:
        int longestIndex = 0, longestWidth = 0;
        for (int k = 0; k < lines.size(); k++) {
            if (lines.get(k).size() == 0) continue;
            if (lines.get(k).get(0).text.replace("" + (char) 65279, "").equals("") || lines.get(k).get(0).text.replace("" + (char) 65279, "").matches("-?\\d+(.\\d+)?"))
                continue;
            int w = getLineWidth(lines.get(k));
            if (w > longestWidth) {
                longestWidth = w;
                longestIndex = k;
            }
        }
        // Returns 0 when no line qualifies.
        return longestIndex;
    }

    public List<List<Ayah>> getContentLines() {
        // Returns the field itself, so callers see and change the same lists the view draws.
        return lines;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        firstWord = null;
        lines = new ArrayList<List<Ayah>>();
        // Spaces in the page text become '-' so that splitting on '-' yields one Ayah per word.
        String content = AppUtils.readAssetText(getContext(), "texts/" + this.pageNum + ".txt").replace(" ", "-");//Page{number}.txt
        String[] lines = content.split("\n");
        for (int c = 0; c < lines.length; c++) {
            List<Ayah> suraWordsList = new ArrayList<Ayah>();
            String[] words = lines[c].split("-");
            for (int d = 0; d < words.length; d++) {
                String word = words[d];
                suraWordsList.add(new Ayah(word)); // add the line (words) to the array list within the bigger one defined above.
            }
            this.lines.add(suraWordsList); // line added.
        }

        content = AppUtils.readAssetText(getContext(), "plaintexts/" + this.pageNum + ".txt");
        lines = content.split("\n");
        for (int c = 0; c < lines.length; c++) {
            // Plain words are paired with glyph words by position on the same line; any extra
            // plain words are only logged.
            String[] words = lines[c].split(" ");
            for (int d = 0; d < words.length; d++) {
                if (d < this.lines.get(c).size())
                    this.lines.get(c).get(d).plainText = words[d];
                else Log.d("QuranViewNew", "Problem");
            }
        }

        content = AppUtils.readAssetText(getContext(), "linemap.txt"); // each line holds the sura number and the index of its first word:
        lines = content.split("\n");
        // Picks this page's linemap rows: page 1 uses rows 0-7, page 2 rows 8-15, and each later
        // page 15 rows starting at row 16, e.g. page 3 uses rows 16-30 and page 4 rows 31-45.
        int cc = 0, cl = 15;
        switch (pageNum) {
            case 1:
                cc = 0;
                cl = 7; // page 1 uses linemap lines 0 to 7.
                break;
            case 2:
                cc = 8;
                cl = 15;
                break;
            default:
                cc = ((pageNum - 3) * 15) + 16; // page 3 onwards.
                cl = cc + (15 - 1);
        }
        for (int c = 0, cI = cc; cI <= cl; c++, cI++) {
            String line = lines[cI];
            List<Ayah> mdn = this.lines.get(c);
            int suraNumber = Integer.parseInt(line.split(",")[0]); // sura number and first word index of that line.
            int verseNumber = Integer.parseInt(line.split(",")[1]);

            for (int d = 0; d < mdn.size(); d++) {
                mdn.get(d).suraNumber = suraNumber;
                // ayahNumber gets the line's starting index plus the word's position, e.g. start
                // 120 gives 120, 121, 122; negative values keep a word out of firstWord and
                // lastWord.
                mdn.get(d).ayahNumber = verseNumber + d;
                if (mdn.get(d).ayahNumber >= 0) lastWord = mdn.get(d);
                if (firstWord == null && mdn.get(d).ayahNumber >= 0) firstWord = mdn.get(d); //first word in page.
            }
        }

        int bb = this.lines.size() - 1; // walk backwards, giving each word the number of the next verse marker:
        int markerNumber = 0;
        for (; bb >= 0; bb--) {
            List<Ayah> mdn = this.lines.get(bb);
            for (int dd = mdn.size() - 1; dd >= 0; dd--) {
                // A word containing '(' is a verse-end marker; its number applies to it and to
                // every earlier word back to the previous marker, e.g. "(5)" gives 5, and words
                // after the page's last marker get 0.
                if (mdn.get(dd).plainText.contains("(")) {
                    markerNumber = Integer.parseInt(mdn.get(dd).plainText.replace("(", "").replace(")", ""));
                }
                mdn.get(dd).verseNumber = markerNumber;

                // Header and blank lines get verse 0, so the meaning lookup never starts a run on
                // them.
                if (mdn.size() > 0 && mdn.get(0).text.replace("" + (char) 65279, "").matches("[0-9]+"))
                    mdn.get(dd).verseNumber = 0;
                if (mdn.size() == 1 && mdn.get(0).text.equals("")) {
                    mdn.get(dd).verseNumber = 0;
                }
            }
        }

        // The meaning lookup runs only when the WORD_MEANING preference is on (default on); an
        // unknown source id is reset to "1" and looked up again.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("WORD_MEANING", true)) {
            HashMap<String, WordMeaning> toReturn = new HashMap<String, WordMeaning>();
            WordMeaningSource source = null;
            MeaningSourceRepository sourceRepository = new MeaningSourceRepository(getContext());
            source = sourceRepository.getSource(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("WORD_MEANING_SOURCE_ID", "1"));
            if (source == null) {
                NightModeChecker.savePreference(getContext(), "WORD_MEANING_SOURCE_ID", "1");
                source = sourceRepository.getSource(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("WORD_MEANING_SOURCE_ID", "1"));
            }
            SQLiteDatabase sqliteDatabase = new AssetDatabaseHelper(getContext(), source.databaseName).getDatabase();
            int verseFrom = 0, suraId = 0, rowAyaNum = 0, rowSuraId = 0;
            int verseTo = 0;
            // Query the meanings of each run of verses, ending at a sura header or at the page end.
            for (int d = 0; d < this.lines.size(); d++) {
                List<Ayah> mdn = this.lines.get(d);
                for (int dd = 0; dd < mdn.size(); dd++) {
                    // A run starts at the first word whose verse number is above 0, and takes its
                    // sura from that word.
                    if (verseFrom == 0 && mdn.get(dd).verseNumber > 0) {
                        suraId = mdn.get(dd).suraNumber;
                        verseFrom = mdn.get(dd).verseNumber;
                    }
                    if (verseFrom > 0) {
                        // The run ends at the page's last word or at a sura header number. verseTo
                        // then comes from the previous word on the last line, from two lines up
                        // when the last line has one entry, or otherwise from the last word of the
                        // line above, so the header's verse 0 is never used as the bound.
                        if (d == this.lines.size() - 1 && dd == mdn.size() - 1 || mdn.get(dd).text.replace("" + (char) 65279, "").matches("[0-9]+")) {
                            if (d == this.lines.size() - 1) {
                                if (this.lines.get(d).size() != 1) {
                                    verseTo = mdn.get(dd - 1).verseNumber;
                                } else {
                                    verseTo = this.lines.get(d - 2).get(this.lines.get(d - 2).size() - 1).verseNumber;
                                }
                            } else verseTo = this.lines.get(d - 1).get(this.lines.get(d - 1).size() - 1).verseNumber;
                            HashMap<String, WordMeaning> toReturns = new HashMap<String, WordMeaning>();
                            // Meanings are keyed by the run's sura and each listed word index,
                            // e.g. wordIndexes "12,13" in sura 2 gives keys 2-12 and 2-13; later
                            // rows with the same key overwrite earlier ones.
                            Cursor cursor = sqliteDatabase.query("word_meanings", new String[]{"_id", "ayaNum", "suraId", "wordIndexes", "word", "meaning"}, "suraId=" + suraId + " AND ayaNum>=" + verseFrom + " AND ayaNum<=" + verseTo, null, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                for (int kk = 0; kk < cursor.getCount(); kk++) {
                                    cursor.moveToPosition(kk);
                                    String[] wordIndexes = cursor.getString(3).split(",");
                                    for (int kkk = 0; kkk < wordIndexes.length; kkk++) {
                                        if (wordIndexes[kkk] != null && !wordIndexes[kkk].equals("")) {
                                            int wordIndex = Integer.parseInt(wordIndexes[kkk]);
                                            int meaningWordIndex = Integer.parseInt(cursor.getString(0));
                                            rowAyaNum = Integer.parseInt(cursor.getString(1));
                                            rowSuraId = Integer.parseInt(cursor.getString(2));
                                            String word = cursor.getString(4);
                                            String meaning = cursor.getString(5);
                                            WordMeaning wordMeaning = new WordMeaning(word, meaning);
                                            toReturns.put(suraId + "-" + wordIndex, wordMeaning);
                                        }
                                    }
                                }
                            }
                            cursor.close();
                            toReturn.putAll(toReturns);
                            // Resetting verseFrom lets the first verse after a header start a new
                            // run, with that header's sura.
                            verseFrom = 0;
                        }
                    }
                }
            }
            sqliteDatabase.close();
            for (int d = 0; d < this.lines.size(); d++) {
                List<Ayah> mdn = this.lines.get(d);
                for (int dd = 0; dd < mdn.size(); dd++) {
                    // Each word is matched by its sura number and linemap word index, so it gets a
                    // meaning only when wordIndexes uses the same numbering; unmatched words get
                    // null.
                    mdn.get(dd).meaning = toReturn.get(mdn.get(dd).suraNumber + "-" + mdn.get(dd).ayahNumber);
                }
            }
        }

        // If the page font can't be loaded, the page number goes to StaticObjects.failedFontPage, the hosting
        // activity is finished, and the paint keeps its earlier typeface.
        StringBuilder p = new StringBuilder().append(getContext().getExternalFilesDirs(null)[0]).append(File.separator).append("p");
        // The font is p<page>.ttf in the first external files directory, e.g. p5.ttf for page 5.
        String quranPage = p.append(pageNum).append(".ttf").toString(); // page font path:
        File fontFile = new File(quranPage);
        Typeface quranFont;
        try {
            quranFont = Typeface.createFromFile(fontFile);
        } catch (Exception e) {
            StaticObjects.failedFontPage = pageNum;
            getActivity().finish();
            this.textColor = Color.BLACK;
            return;
        }

        paint.setTypeface(quranFont);
        // In portrait the glyphs are narrowed to 90% of their width.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            paint.setTextScaleX(0.9f);
        // TEXT_BOLD (default on) adds a black shadow of radius 2 around the glyphs; otherwise the
        // radius is 0.5.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("TEXT_BOLD", true)) {
            paint.setShadowLayer(2, 0, 0, Color.BLACK);
        } else {
            paint.setShadowLayer(0.5f, 0, 0, Color.BLACK);
        }
        this.textColor = Color.BLACK;
    }

    public Ayah getFirstWordInPage() {
        return firstWord;
    }

    public Ayah getLastWordInPage() {
        return lastWord;
    }


    private Activity getActivity() { // find the activity hosting this view:
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity is found, and returns null if none is.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
