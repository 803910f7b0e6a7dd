/*
 * Supplies ViewPager2 with the index screen's three tab fragments, making a new fragment each time
 * a position is requested.
 */
package index;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.quran.ui.JozaTabFragment;
import app.quran.ui.SuraGridFragment;
import app.quran.ui.ToolsTabFragment;

/**
 * The three pages of the index pager, in tab order: suras, juz'/hizb, tools.
 */
public final class IndexPagerAdapter extends FragmentStateAdapter {
    public IndexPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 0 and 1 map to suras and juz'/hizb; every other position, including any past
        // 2, yields the tools fragment.
        switch (position) {
            case 0:
                return new SuraGridFragment();
            case 1:
                return new JozaTabFragment();
            default:
                return new ToolsTabFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases above and the three titles in IndexTabTitles.
        return 3;
    }
}
