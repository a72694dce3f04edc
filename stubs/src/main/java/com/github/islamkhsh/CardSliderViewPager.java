// Stand-in for CardSlider (com.github.islamkhsh), which the registry does not serve: a horizontal
// pager of cards (the home banners), on a ViewPager2 (served) that fills this view. A
// CardSliderIndicator in the same parent follows its pages.
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class CardSliderViewPager extends FrameLayout {
    private final ViewPager2 viewPager;

    public CardSliderViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CardSliderViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public ViewPager2 getViewPager() {
        return viewPager;
    }

    @Nullable
    public RecyclerView.Adapter<?> getAdapter() {
        return viewPager.getAdapter();
    }

    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        viewPager.setAdapter(adapter);
        linkIndicator();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        linkIndicator();
    }

    /**
     * Here every CardSliderIndicator in the same parent is attached; the library links only the
     * indicator named by the pager's cardSlider_indicator attribute.
     */
    private void linkIndicator() {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CardSliderIndicator) {
                ((CardSliderIndicator) group.getChildAt(i)).attach(viewPager);
            }
        }
    }
}
