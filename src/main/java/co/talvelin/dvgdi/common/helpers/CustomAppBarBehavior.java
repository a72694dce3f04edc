/*
 * App bar behavior that stops the app bar from intercepting touches that land on the YouTube
 * player view inside it, so the player receives those gestures. Every other touch goes to the
 * default AppBarLayout handling.
 */
package co.talvelin.dvgdi.common.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.talvelin.app.R;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomAppBarBehavior extends AppBarLayout.Behavior {

    public CustomAppBarBehavior(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // A layout without this view falls through to the default behavior.
        View youtubePlayerView = child.findViewById(R.id.youtubePlayerView);
        if (youtubePlayerView != null) {
            // Get the location of the youtubePlayerView on the screen
            int[] location = new int[2];
            youtubePlayerView.getLocationOnScreen(location);
            // Both the rectangle and the touch use raw screen coordinates, so they compare in the
            // same space. For example, a player at (0,200) of size 1080x600 gives the rectangle
            // (0,200,1080,800), and a touch at y 500 is not intercepted.
            Rect youtubeRect = new Rect(location[0], location[1],
                    location[0] + youtubePlayerView.getWidth(),
                    location[1] + youtubePlayerView.getHeight());

            // Check if the touch event occurred within the youtubePlayerView bounds
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            if (youtubeRect.contains(x, y)) {
                // Disable scrolling when YouTube player is touched
                return false;
            }
        }

        // By default, allow scrolling
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
