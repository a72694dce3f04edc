/*
 * RecyclerView decoration that pads every side of each item by one fixed pixel amount, resolved
 * once from a dimension resource at construction.
 */
package co.talvelin.dvgdi.common.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacingRes;
    public final int spacingPx;

    public SpacingItemDecoration(Context context, int spacingRes) {
        this.spacingRes = spacingRes;
        this.spacingPx = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // All four sides get the same value, so the gap between neighbouring items is doubled:
        // with 8px, items sit 8px from the list edge but 16px from each other.
        outRect.left = spacingPx;
        outRect.right = spacingPx;
        outRect.bottom = spacingPx;
        outRect.top = spacingPx;
    }
}
