/*
 * Horizontal, non-reversed linear layout manager whose horizontal scrolling can be switched off at
 * runtime.
 */
package co.talvelin.dvgdi.common.objects;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class CustomLinearLayoutManager extends LinearLayoutManager {
    public boolean horizontalScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public final void setHorizontalScrollEnabled(boolean enabled) {
        this.horizontalScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Returning false here stops the RecyclerView from scrolling horizontally on touch; both
        // the flag and the base check must pass.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }
}
