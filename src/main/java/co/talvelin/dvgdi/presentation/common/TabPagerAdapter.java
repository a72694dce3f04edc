/*
 * Backs a ViewPager2 with fragments registered through addFragment and keeps a title for each at
 * the same index for getPageTitle.
 */
package co.talvelin.dvgdi.presentation.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * Parallel to titles; addFragment appends to both, so index i holds a fragment and its title.
     */
    public final ArrayList fragments = new ArrayList<>();
    public final ArrayList titles = new ArrayList<>();
    
    public TabPagerAdapter(@org.jetbrains.annotations.NotNull()
    FragmentActivity activity) {
        super(activity);
    }
    
    @Override
    public int getItemCount() {
        return fragments.size();
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one; a position outside 0..size-1
        // throws IndexOutOfBoundsException.
        return (Fragment) fragments.get(position);
    }
    
    public final void addFragment(@org.jetbrains.annotations.NotNull()
    Fragment fragment, @org.jetbrains.annotations.NotNull()
    String title) {
        fragments.add(fragment);
        titles.add(title);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
