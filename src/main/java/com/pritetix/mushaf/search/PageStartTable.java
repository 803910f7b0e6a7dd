package com.pritetix.mushaf.search;

import android.content.Context;

import app.utils.AppUtils;

/**
 * The first word of each page, from the asset pagewordindexmap.txt: pageStarts[N-1] is
 * "sura:word index" of page N.
 */
public final class PageStartTable {
    public final int kind;
    public final Context context;
    public final String[] pageStarts;

    public PageStartTable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.pageStarts = AppUtils.readAssetText(context, "pagewordindexmap.txt").trim().split("\n");
    }
}
