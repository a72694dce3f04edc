/*
 * ViewPager2 adapter whose pages are the caller's fragment list, with an optional parallel title
 * list for tab labels. The page count is the fragment list's size, and titles are read only by
 * getPageTitle.
 */
package co.talvelin.dvgdi.common.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List fragments;
    public final List titles;

    /**
     * Both lists are kept by reference and indexed by the same page position, so the titles must
     * line up with the fragments.
     */
    public TabPagerAdapter(FragmentManager fm, Lifecycle lifecycle, List fragments, List titles) {
        super(fm, lifecycle);

        this.fragments = fragments;
        this.titles = titles;
    }

    // Supplies the fragment shown at the given page
    @Override
    public Fragment createFragment(int position) {
        return (Fragment)this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    public final String getPageTitle(int position) {
        String title;
        // A null title list yields null for every page. A position beyond the title list's size
        // throws from the list itself.
        if (this.titles != null) {
            title = (String)this.titles.get(position);
        } else {
            title = null;
        }

        return title;
    }
}
