/*
 * ViewPager whose height, when bounded rather than exact, shrinks or grows to the height of its
 * child at index 0 measured at the pager's own width. Otherwise it measures like a normal
 * ViewPager.
 */
package co.talvelin.dvgdi.common.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public final class CustomViewPager extends ViewPager {

    public CustomViewPager(@NotNull Context context) {
        super(context);
    }

    public CustomViewPager(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The compared value is MeasureSpec.AT_MOST, the mode wrap_content heights usually arrive
        // with.
        boolean wrapHeight = View.MeasureSpec.getMode(heightMeasureSpec) == -2147483648;
        View view = this.getChildAt(0);
        // With no children the first full measurement stands.
        if (view == null) {
            return;
        }

        int measureWidth = this.getMeasuredWidth();
        if (wrapHeight) {
            // The first page is measured at the pager's width and its height becomes the pager's.
            view.measure(View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Measuring again with an EXACTLY spec fixes the pager height. For example, a child
            // that measures 320px tall gives a 320px pager.
            super.onMeasure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        }

        this.getAdapter();
        this.getCurrentItem();
    }
}
