package com.pritetix.mushaf.bookmarks;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pritetix.mushaf.R;

import app.utils.AppUtils;

import java.util.List;

import reading.ReadingPosition;

/**
 * Rows of the bookmarks list: the sura name (in the UI language), ayah and page, and the date the
 * bookmark was made.
 */
public final class BookmarkAdapter extends ArrayAdapter<ReadingPosition> {
    public BookmarkAdapter(Context context, List<ReadingPosition> bookmarks) {
        super(context, R.layout.list_text_row, bookmarks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_text_row, parent, false);
        ReadingPosition bookmark = getItem(position);
        ((TextView) row.findViewById(R.id.row_title)).setText(getContext().getString(R.string.bookmark_row,
                suraName(bookmark.sura), bookmark.ayah, bookmark.page));
        ((TextView) row.findViewById(R.id.row_detail)).setText(
                DateFormat.getDateFormat(getContext()).format(bookmark.timestamp));
        return row;
    }

    /** The sura's name in the UI language: Arabic under Arabic, English otherwise. */
    private String suraName(int sura) {
        boolean arabic = getContext().getResources().getConfiguration().locale.getLanguage().equals("ar");
        return (arabic ? AppUtils.surahNamesArabic : AppUtils.surahNamesEnglish)[sura];
    }
}
