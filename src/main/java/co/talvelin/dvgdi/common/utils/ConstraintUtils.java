/*
 * Changes one edge constraint or the vertical bias of a view inside its ConstraintLayout parent at
 * runtime. Each method clones the parent's current constraints into a fresh ConstraintSet, changes
 * a single anchor or value, and applies the set back, so all other constraints stay as they were.
 * The parent must be a ConstraintLayout, or the cast throws.
 */
package co.talvelin.dvgdi.common.utils;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

// Side ids: 3 = top, 4 = bottom, 6 = start, 7 = end
public abstract class  ConstraintUtils {

    public static void alignEndToEnd(View view, View anchor) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first copies the existing constraints; applying a set built without this step
        // would reset the moved view's other constraints.
        constraintSet.clone((ConstraintLayout) view.getParent());
        // End (7) of the view to end (7) of the anchor, so their trailing edges line up.
        constraintSet.connect(view.getId(), 7, anchor.getId(), 7);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void connectEndToStart(View view, View anchor) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // View's end to anchor's start, which places the view just before the anchor.
        constraintSet.connect(view.getId(), 7, anchor.getId(), 6);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void connectStartToEnd(View view, View anchor) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // View's start to anchor's end, which places the view just after the anchor.
        constraintSet.connect(view.getId(), 6, anchor.getId(), 7);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void alignStartToStart(View view, View anchor) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // Start to start, so both begin at the same edge.
        constraintSet.connect(view.getId(), 6, anchor.getId(), 6);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void connectTopToBottom(View view, View anchor) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // View's top to anchor's bottom, which stacks the view directly below the anchor.
        constraintSet.connect(view.getId(), 3, anchor.getId(), 4);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void alignTopToTop(View view, View anchor) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // Top to top, so both share the same upper edge.
        constraintSet.connect(view.getId(), 3, anchor.getId(), 3);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void alignBottomToBottom(View view, View anchor) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // Bottom to bottom, so both share the same lower edge.
        constraintSet.connect(view.getId(), 4, anchor.getId(), 4);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void clearTopConnection(View view) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // With the top cleared, vertical placement comes from the remaining bottom constraint
        // alone.
        constraintSet.clear(view.getId(), 3);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void clearBottomConnection(View view) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // With the bottom cleared, vertical placement comes from the remaining top constraint
        // alone.
        constraintSet.clear(view.getId(), 4);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }

    public static void setVerticalBias(View view, float bias) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) view.getParent());
        // Bias only matters when the view is constrained on both top and bottom: 0 pins it to the
        // top, 1 to the bottom, and 0.5 centres it.
        constraintSet.setVerticalBias(view.getId(), bias);
        constraintSet.applyTo((ConstraintLayout) view.getParent());
    }
}
