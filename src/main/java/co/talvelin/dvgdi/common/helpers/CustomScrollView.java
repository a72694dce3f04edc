/*
 * ScrollView that takes over a touch stream only when its gesture detector sees a scroll that is
 * more vertical than horizontal; otherwise normal ScrollView interception applies.
 */
package co.talvelin.dvgdi.common.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import org.jetbrains.annotations.NotNull;

// Custom ScrollView class to handle touch events
public final class CustomScrollView extends ScrollView {
    public final GestureDetector gestureDetector;

    public CustomScrollView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        // A zero fading edge length removes the fade drawn at the scrolled edges.
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The gesture detector is fed every intercepted event, including down events, so it can
        // track the whole gesture.
        return event != null && this.gestureDetector.onTouchEvent(event) ? true : super.onInterceptTouchEvent(event);
    }

    // Inner class for gesture detection
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Distances are per-step deltas: a step of 30 vertical and 10 horizontal counts as
         * vertical and is intercepted, while 10 vertical and 30 horizontal is left to the
         * children.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Prioritize vertical scrolling by checking the scroll direction
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
