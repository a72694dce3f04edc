/*
 * Binds the row_quiz layout to typed fields: a submit button, a locked layout with a lock image,
 * nine text views and three dividers. The root ConstraintLayout fills both rootView and
 * contentLayout, so in a binding built by bind the two fields refer to the same object. Only the
 * three-argument inflate exists, so callers must always pass a parent argument and an attach flag.
 * bind resolves the children in order and throws on the first id it cannot find.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class RowQuizBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton submitButton;
    public final ConstraintLayout lockedLayout;
    /**
     * Not looked up by id: bind fills it with the root, so changes made through it and through
     * rootView affect the same view.
     */
    public final ConstraintLayout contentLayout;
    public final ImageView lockImage;
    public final MaterialTextView englishText;
    public final MaterialTextView hindiText;
    /**
     * mText, qText and tText are bound from tvM, tvQ and tvT and are separate views from
     * marksText, pyqText and timeText.
     */
    public final MaterialTextView mText;
    public final MaterialTextView marksText;
    public final MaterialTextView pyqText;
    public final MaterialTextView qText;
    public final MaterialTextView tText;
    public final MaterialTextView timeText;
    public final MaterialTextView titleText;
    /**
     * The three dividers come from ids view1, view2 and view3 and are kept as plain View.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;

    public RowQuizBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton submitButton,
            @NonNull ConstraintLayout lockedLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView lockImage,
            @NonNull MaterialTextView englishText,
            @NonNull MaterialTextView hindiText,
            @NonNull MaterialTextView mText,
            @NonNull MaterialTextView marksText,
            @NonNull MaterialTextView pyqText,
            @NonNull MaterialTextView qText,
            @NonNull MaterialTextView tText,
            @NonNull MaterialTextView timeText,
            @NonNull MaterialTextView titleText,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View divider3) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.lockedLayout = lockedLayout;
        this.contentLayout = contentLayout;
        this.lockImage = lockImage;
        this.englishText = englishText;
        this.hindiText = hindiText;
        this.mText = mText;
        this.marksText = marksText;
        this.pyqText = pyqText;
        this.qText = qText;
        this.tText = tText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowQuizBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when a parent is given, so the parent only lends
        // its layout params; the root is added to it afterward only when attachToParent is true.
        View root = inflater.inflate(R.layout.row_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowQuizBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id is assigned before its lookup; for example, if btnSubmit and clLocked
            // resolve but ivLock does not, id equals R.id.ivLock at the break and nothing after it
            // is searched.
            id = R.id.btnSubmit;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.clLocked;
            ConstraintLayout lockedLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockedLayout == null) {
                break missingId;
            }

            // The root view itself also serves as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The root was cast for contentLayout before this point, so a root that is not a
            // ConstraintLayout fails with ClassCastException before the remaining ids are checked.
            id = R.id.ivLock;
            ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
            if (lockImage == null) {
                break missingId;
            }

            id = R.id.tvEnglish;
            MaterialTextView englishText = ViewBindings.findChildViewById(rootView, id);
            if (englishText == null) {
                break missingId;
            }

            id = R.id.tvHindi;
            MaterialTextView hindiText = ViewBindings.findChildViewById(rootView, id);
            if (hindiText == null) {
                break missingId;
            }

            id = R.id.tvM;
            MaterialTextView mText = ViewBindings.findChildViewById(rootView, id);
            if (mText == null) {
                break missingId;
            }

            id = R.id.tvMarks;
            MaterialTextView marksText = ViewBindings.findChildViewById(rootView, id);
            if (marksText == null) {
                break missingId;
            }

            id = R.id.tvPyQ;
            MaterialTextView pyqText = ViewBindings.findChildViewById(rootView, id);
            if (pyqText == null) {
                break missingId;
            }

            id = R.id.tvQ;
            MaterialTextView qText = ViewBindings.findChildViewById(rootView, id);
            if (qText == null) {
                break missingId;
            }

            id = R.id.tvT;
            MaterialTextView tText = ViewBindings.findChildViewById(rootView, id);
            if (tText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // view1 to view3 are the last checks; a row missing only view3 still fails after
            // fourteen successful lookups.
            id = R.id.view1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            // contentLayout is passed twice, once as the root and once for the contentLayout
            // field, which is how both fields end up pointing to one view.
            return new RowQuizBinding(contentLayout, submitButton, lockedLayout,
                    contentLayout, lockImage, englishText, hindiText, mText, marksText, pyqText, qText, tText,
                    timeText, titleText, divider1, divider2, divider3);
        }
        // getResourceName yields the full resource name of the failed id, and concat appends it to
        // the fixed message; the exception type is NullPointerException even though no null was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
