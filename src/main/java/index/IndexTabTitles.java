package index;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritetix.mushaf.R;

/**
 * The strategy that titles the three tabs of the index pager.
 */
public final class IndexTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    /** Tab titles by pager position: suras, juz/hizb, tools. */
    static final int[] TITLES = {R.string.suras_tab, R.string.ajzaa_tab, R.string.tools_tab};

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }
}
