package androidx.recyclerview.widget;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritetix.mushaf.R;

/**
 * String-building helpers, and the strategy that titles the three tabs of the index pager.
 */
public final class n_2 implements TabLayoutMediator.TabConfigurationStrategy {
    /** Tab titles by pager position: suras, juz/hizb, tools. */
    static final int[] TITLES = {R.string.suras_tab, R.string.ajzaa_tab, R.string.tools_tab};

    /** Appends the number and then the text to the builder and returns the whole string. */
    public static String c(StringBuilder sb, int number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }

    /** Returns a new builder holding a followed by b. */
    public static StringBuilder g(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }

    /** Google Mobile Ads stand-in: a provider built on the given provider. */
    public static app.component.DependencyProvider h(app.component.Provider provider, int kind) {
        return new app.component.StandInFactory(provider, kind);
    }
}
