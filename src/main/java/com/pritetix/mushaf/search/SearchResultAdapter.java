/*
 * Fills the search result list: each SearchResult becomes one row. The row's title is the trimmed
 * snippet, and its detail line formats the sura name, ayah and page through the search_result_row
 * string.
 */
package com.pritetix.mushaf.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pritetix.mushaf.R;

import app.utils.AppUtils;

import java.util.List;

/** Rows of the search results: the text around the hit, then its sura, ayah and page. */
public final class SearchResultAdapter extends ArrayAdapter<SearchResult> {
    public SearchResultAdapter(Context context, List<SearchResult> results) {
        super(context, R.layout.list_text_row, results);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one, so new rows are inflated only while
        // the list fills up; attachToRoot is false because the list adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_text_row, parent, false);
        SearchResult result = getItem(position);
        ((TextView) row.findViewById(R.id.row_title)).setText(result.snippet.trim());
        ((TextView) row.findViewById(R.id.row_detail)).setText(getContext().getString(R.string.search_result_row,
                suraName(result.suraNumber), result.ayahNumber, result.pageNumber));
        return row;
    }

    /** The sura's name in the UI language: Arabic under Arabic, English otherwise. */
    private String suraName(int sura) {
        boolean arabic = getContext().getResources().getConfiguration().locale.getLanguage().equals("ar");
        // The sura number indexes the name array directly, so sura 2 reads element 2; a number
        // outside the array throws. The locale is read again for each row drawn.
        return (arabic ? AppUtils.surahNamesArabic : AppUtils.surahNamesEnglish)[sura];
    }
}
