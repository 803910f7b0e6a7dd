package ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Input callback of the go-to-page dialog: the number typed is a page (1 to 604) and the pager
 * moves to it. The dialog lets only non-empty digits through; a number too long for an int
 * is ignored.
 */
public final class GotoPageHandler implements Function2<MaterialDialog, CharSequence, Unit> {
    public final QuranDisplayActivity activity;

    public GotoPageHandler(QuranDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, CharSequence text) {
        int page;
        try {
            page = Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            return Unit.INSTANCE;
        }
        // ViewPager2 keeps the item within 0..603, so a number past the ends lands on the end page.
        activity.pager.setCurrentItem(page - 1, false);
        return Unit.INSTANCE;
    }
}
