/*
 * RecyclerView decoration that draws the divider_line drawable under each visible child except the
 * last, stretched across the list's width inside its horizontal padding.
 */
package co.talvelin.dvgdi.common.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerItemDecoration(Context context) {
        super();

        // When the drawable cannot be loaded, it stays null and onDraw draws nothing.
        this.divider = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.divider_line);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        Drawable drawable = this.divider;
        if (drawable != null) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();

            // Stopping at childCount - 1 leaves the last visible child without a line. Five
            // visible children get four dividers, and zero or one child gets none.
            for(int i = 0; i < childCount - 1; ++i) {
                View child = parent.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                // The line starts below the child's bottom margin and is as tall as the drawable's
                // intrinsic height.
                int topp = child.getBottom() + params.bottomMargin;
                int bottom = topp + drawable.getIntrinsicHeight();
                drawable.setBounds(left, topp, right, bottom);
                drawable.draw(c);
            }
        }
    }
}
