/*
 * Searches the Quran text for a typed phrase and opens the page of a chosen hit. A button click
 * starts a worker thread that reads one text asset per sura, finds every occurrence of the raw
 * query, and builds a SearchResult holding a text snippet, the match's word index, the ayah
 * number, the sura number and a page looked up in PageStartTable. The worker stores the list in
 * results and hands it to the ListView on the UI thread, where a progress dialog is shown until
 * then. Tapping a row reads the same results list, sets the shared StaticObjects sura and word
 * fields and starts QuranDisplayActivity.
 */
package com.pritetix.mushaf.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import com.pritetix.mushaf.general.business.StaticObjects;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import locale.LocaleHelper;

import base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;

public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public EditText searchInput;
    public ListView listView;
    /**
     * Written by the search thread before the adapter is set, and indexed by list position in
     * onItemClick, so the rows and this list share the same order.
     */
    public List<SearchResult> results;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getBaseContext());
        setContentView(R.layout.search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.search);
        super.setToolbar(toolbar);

        Button searchBt = (Button) findViewById(R.id.bt_search);
        searchInput = (EditText) findViewById(R.id.et_search);
        listView = (ListView) findViewById(R.id.lv_search_results);
        listView.setOnItemClickListener(this);
        listView.setDrawingCacheEnabled(false);
        listView.setDrawingCacheBackgroundColor(0x00000000);
        listView.setCacheColorHint(0x00000000);
        String[] suraTitles = new String[115];
        for (int i=0;i<115;i++) {
            suraTitles[i] = AppUtils.surahNamesEnglish[i]+" - "+AppUtils.surahNamesArabic[i];
        }

        searchBt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus must be non-null here for the keyboard to be hidden.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        // The length check uses trimmed text, but the search below uses the text as typed, so
        // leading or trailing spaces become part of the query.
        if (searchInput.getText().toString().trim().length() > 2) {
            progressDialog = ProgressDialog.show(this, getString(R.string.searching), getString(R.string.please_wait), true);
            final Runnable runnable = new Runnable() {
                public void run() {
                    final PageStartTable pageStartTable = new PageStartTable(SearchActivity.this, 10);
                    final SearchActivity searchActivity = SearchActivity.this;
                    final String searchText = searchActivity.searchInput.getText().toString();
                    int i;
                    String fileName;
                    String str = null;
                    final ArrayList<SearchResult> searchResults = new ArrayList<SearchResult>();

                    // Suras are numbered 1 to 114 and each one has its own asset file named by
                    // that number.
                    for (int suraIndex = 1; suraIndex <= 114; suraIndex++) {
                        fileName = "searchfiles/" + suraIndex + ".rtx";
                        try {
                            InputStream open = pageStartTable.context.getAssets().open(fileName);
                            int size = open.available();
                            byte[] buffer = new byte[size];
                            open.read(buffer);
                            open.close();
                            // The asset bytes are decoded as the Windows-1256 Arabic code page, so
                            // the query is matched against that decoded text.
                            str = new String(buffer, "Windows-1256");
                        } catch (IOException e) {
                            e.printStackTrace();
                            str = null;
                        }
                        i = 0;
                        while(i != -1)
                        {
                            i = str.indexOf(searchText, i);
                            if (i == -1) {
                                break;
                            }
                            int i2;
                            // The snippet starts at the first space at or after 20 characters
                            // before the match and ends at the first space at least 25 characters
                            // later; for a match at 50 with a space at 33, the search for its end
                            // starts at 58.
                            if (i > 20) {
                                i2 = i - 20;
                            } else {
                                i2 = 0;
                            }
                            int snippetStart = str.indexOf(" ", i2);
                            int snippetEnd = str.indexOf(" ", snippetStart + 25);
                            if (snippetEnd == -1) {
                                snippetEnd = str.length();
                            }
                            String substring = str.substring(snippetStart, snippetEnd);
                            // The ayah number is the first parenthesised value after the match. If
                            // it is not numeric, ayahNumber stays 1.
                            int indexOf = str.indexOf("(", i);
                            String substring2 = str.substring(indexOf + 1, str.indexOf(")", indexOf));
                            int ayahNumber = 1;
                            try {
                                ayahNumber = Integer.parseInt(substring2);
                            } catch (Exception unused) {
                            }
                            String substring3 = str.substring(0, i);
                            // Counting the spaces before the match gives its word index, for
                            // example the text before the match "a b " holds 2 spaces, giving 2.
                            int accurateIndex = substring3.length() - substring3.replace(" ", "").length();
                            // 604 is kept when no table entry ranks after the match.
                            int pageNumber = 604;
                            i2 = 0;
                            while (true) {
                                if (i2 < pageStartTable.pageStarts.length) {
                                    int suraNum = Integer.parseInt((pageStartTable.pageStarts[i2].split(":"))[0].replace("\ufeff", ""));
                                    int ayaNum = Integer.parseInt((pageStartTable.pageStarts[i2].split(":"))[1].replace("\ufeff", ""));
                                    // Each "sura:ayah" entry, with any byte order mark removed, is
                                    // ranked as sura times 1,000,000 plus its second number, so
                                    // the sura number always dominates while that number stays
                                    // under a million; the first entry ranking above sura 2, word
                                    // 10 (2000010), such as "3:1" (3000001), gives its table index
                                    // as pageNumber.
                                    if ((suraNum * 1000000) + ayaNum > (suraIndex * 1000000) + accurateIndex) {
                                        pageNumber = i2;
                                        break;
                                    } else {
                                        i2++;
                                    }
                                } else {
                                    break;
                                }
                            }
                            SearchResult searchResult = new SearchResult(substring, accurateIndex, ayahNumber, suraIndex, pageNumber);
                            searchResults.add(searchResult);
                            // The next search starts one character after the previous match, so
                            // overlapping occurrences are each reported.
                            i++;
                        }
                    }
                    searchActivity.results = searchResults;
                    // Views may only be changed on the UI thread, so the adapter is set and the
                    // dialog dismissed there.
                    searchActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            SearchResultAdapter adapter = new SearchResultAdapter(SearchActivity.this, searchActivity.results);
                            searchActivity.listView.setAdapter(adapter);
                            searchActivity.progressDialog.dismiss();
                        }
                    });
                }
            };
            Thread thread = new Thread(runnable);
            progressDialog.show();
            thread.start();
        } else {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, R.string.cant_search_of_word, 1).show();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, QuranDisplayActivity.class);
        // pageNumber is the index of the first table entry ranking after the match, so subtracting
        // one gives the entry at or before it.
        intent.putExtra("pageIndex", results.get(position).pageNumber - 1);
        // These shared fields are set before the activity starts so that QuranDisplayActivity can
        // read which sura and word to point to.
        StaticObjects.currentSuraId = results.get(position).suraNumber;
        StaticObjects.currentWordIndex = results.get(position).wordPosition;
        startActivity(intent);
        return;
    }
}
