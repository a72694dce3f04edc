/*
 * Binds the bottom_sheet_test_summary layout, a ConstraintLayout root with nineteen required
 * children: two buttons, four images, two plain views, a linear progress indicator and ten text
 * views. inflate creates the tree, attaching it only on request, and passes the root to bind. bind
 * checks the children one at a time in field order inside a labeled block and keeps the current id
 * in a local. The first missing child therefore ends the block and is named in the thrown
 * exception. On success, every field of the returned holder is non-null and stays fixed for the
 * holder's lifetime.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class TestSummarySheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * bind looks up btnNo before btnYes, so if both buttons are absent the message names btnNo.
     */
    public final MaterialButton btnNo;
    public final MaterialButton btnYes;
    public final AppCompatImageView ivStar;
    public final AppCompatImageView ivTaskSquare;
    public final AppCompatImageView ivTick;
    public final AppCompatImageView ivTime;
    /**
     * line1 and line2 are held as plain View, so only View operations are available on them
     * without a cast.
     */
    public final View line1;
    public final View line2;
    /**
     * The loader is a Material LinearProgressIndicator; like every other child, it must be present
     * or bind throws.
     */
    public final LinearProgressIndicator loader;
    public final MaterialTextView tvAttempted;
    public final MaterialTextView tvAttemptedLbl;
    public final MaterialTextView tvMarked;
    public final MaterialTextView tvMarkedLbl;
    public final MaterialTextView tvSubTitle;
    public final MaterialTextView tvSummary;
    public final MaterialTextView tvTimeLeft;
    public final MaterialTextView tvTimeLeftLbl;
    public final MaterialTextView tvUnattempted;
    public final MaterialTextView tvUnattemptedLabel;

    /**
     * Takes the root followed by nineteen views and stores them as given. Many parameters share a
     * type: ten MaterialTextView, four AppCompatImageView, two MaterialButton and two View.
     * Reordered arguments therefore compile and silently bind the wrong views. bind is the only
     * path here that checks for nulls.
     */
    public TestSummarySheetBinding(ConstraintLayout root,
                                   MaterialButton btnNo,
                                   MaterialButton btnYes,
                                   AppCompatImageView ivStar,
                                   AppCompatImageView ivTaskSquare,
                                   AppCompatImageView ivTick,
                                   AppCompatImageView ivTime,
                                   View line1,
                                   View line2,
                                   LinearProgressIndicator loader,
                                   MaterialTextView tvAttempted,
                                   MaterialTextView tvAttemptedLbl,
                                   MaterialTextView tvMarked,
                                   MaterialTextView tvMarkedLbl,
                                   MaterialTextView tvSubTitle,
                                   MaterialTextView tvSummary,
                                   MaterialTextView tvTimeLeft,
                                   MaterialTextView tvTimeLeftLbl,
                                   MaterialTextView tvUnattempted,
                                   MaterialTextView tvUnattemptedLabel) {
        this.rootView = root;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.ivStar = ivStar;
        this.ivTaskSquare = ivTaskSquare;
        this.ivTick = ivTick;
        this.ivTime = ivTime;
        this.line1 = line1;
        this.line2 = line2;
        this.loader = loader;
        this.tvAttempted = tvAttempted;
        this.tvAttemptedLbl = tvAttemptedLbl;
        this.tvMarked = tvMarked;
        this.tvMarkedLbl = tvMarkedLbl;
        this.tvSubTitle = tvSubTitle;
        this.tvSummary = tvSummary;
        this.tvTimeLeft = tvTimeLeft;
        this.tvTimeLeftLbl = tvTimeLeftLbl;
        this.tvUnattempted = tvUnattempted;
        this.tvUnattemptedLabel = tvUnattemptedLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout on every call; the binding never replaces it.
        return rootView;
    }

    public static TestSummarySheetBinding inflate(LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root gets no layout parameters from a parent
        // and the caller must place it.
        return inflate(inflater, null, false);
    }

    public static TestSummarySheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes attach set to false, so the layout's own root reaches bind.
        // Adding to parent happens separately, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.bottom_sheet_test_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TestSummarySheetBinding bind(View root) {
        // Set before every lookup, so after a break it holds the id of the child that was not
        // found.
        int id;
        missingId:
        {
            // Order matters only for the message. For example, if ivTick and tvMarked are both
            // missing, the block ends at ivTick, and tvMarked is never searched or reported.
            id = R.id.btnNo;
            MaterialButton btnNo = ViewBindings.findChildViewById(root, id);
            if (btnNo == null) break missingId;

            id = R.id.btnYes;
            MaterialButton btnYes = ViewBindings.findChildViewById(root, id);
            if (btnYes == null) break missingId;

            id = R.id.ivStar;
            // The assignment to a typed local casts the found view. A child with this id but a
            // different view class fails with ClassCastException rather than the missing-view
            // message.
            AppCompatImageView ivStar = ViewBindings.findChildViewById(root, id);
            if (ivStar == null) break missingId;

            id = R.id.ivTaskSquare;
            AppCompatImageView ivTaskSquare = ViewBindings.findChildViewById(root, id);
            if (ivTaskSquare == null) break missingId;

            id = R.id.ivTick;
            AppCompatImageView ivTick = ViewBindings.findChildViewById(root, id);
            if (ivTick == null) break missingId;

            id = R.id.ivTime;
            AppCompatImageView ivTime = ViewBindings.findChildViewById(root, id);
            if (ivTime == null) break missingId;

            id = R.id.line1;
            // A lookup into a plain View accepts any view class carrying the id, unlike the typed
            // lookups around it.
            View line1 = ViewBindings.findChildViewById(root, id);
            if (line1 == null) break missingId;

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(root, id);
            if (line2 == null) break missingId;

            id = R.id.loader;
            // If the progress indicator is absent, the sheet fails to bind just like a missing
            // text view; no child here is optional.
            LinearProgressIndicator loader = ViewBindings.findChildViewById(root, id);
            if (loader == null) break missingId;

            id = R.id.tvAttempted;
            // The ten text lookups follow the field order, with each value view checked just
            // before its label view.
            MaterialTextView tvAttempted = ViewBindings.findChildViewById(root, id);
            if (tvAttempted == null) break missingId;

            id = R.id.tvAttemptedLbl;
            MaterialTextView tvAttemptedLbl = ViewBindings.findChildViewById(root, id);
            if (tvAttemptedLbl == null) break missingId;

            id = R.id.tvMarked;
            MaterialTextView tvMarked = ViewBindings.findChildViewById(root, id);
            if (tvMarked == null) break missingId;

            id = R.id.tvMarkedLbl;
            MaterialTextView tvMarkedLbl = ViewBindings.findChildViewById(root, id);
            if (tvMarkedLbl == null) break missingId;

            id = R.id.tvSubTitle;
            MaterialTextView tvSubTitle = ViewBindings.findChildViewById(root, id);
            if (tvSubTitle == null) break missingId;

            id = R.id.tvSummary;
            MaterialTextView tvSummary = ViewBindings.findChildViewById(root, id);
            if (tvSummary == null) break missingId;

            id = R.id.tvTimeLeft;
            MaterialTextView tvTimeLeft = ViewBindings.findChildViewById(root, id);
            if (tvTimeLeft == null) break missingId;

            id = R.id.tvTimeLeftLbl;
            MaterialTextView tvTimeLeftLbl = ViewBindings.findChildViewById(root, id);
            if (tvTimeLeftLbl == null) break missingId;

            id = R.id.tvUnattempted;
            MaterialTextView tvUnattempted = ViewBindings.findChildViewById(root, id);
            if (tvUnattempted == null) break missingId;

            id = R.id.tvUnattemptedLabel;
            MaterialTextView tvUnattemptedLabel = ViewBindings.findChildViewById(root, id);
            if (tvUnattemptedLabel == null) break missingId;

            // The cast requires root to be the layout's ConstraintLayout. The arguments are
            // positional and must match the constructor's parameter order one for one.
            return new TestSummarySheetBinding((ConstraintLayout) root,
                                                btnNo,
                                                    btnYes,
                                                    ivStar,
                                                    ivTaskSquare,
                                                    ivTick,
                                                    ivTime,
                                                    line1,
                                                    line2,
                                                    loader,
                                                    tvAttempted,
                                                    tvAttemptedLbl,
                                                    tvMarked,
                                                    tvMarkedLbl,
                                                    tvSubTitle,
                                                    tvSummary,
                                                    tvTimeLeft,
                                                    tvTimeLeftLbl,
                                                    tvUnattempted,
                                                    tvUnattemptedLabel);
        }
        // This line is reached only through a break, so id holds the first missing child's id.
        // getResourceName gives its full resource name for the exception.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
