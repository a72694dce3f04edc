/*
 * Holds the views of a bottom sheet layout: a LoadingButton, a text input with its
 * TextInputLayout, two image views, a MaterialButton and two MaterialTextViews. inflate and
 * inflateAndAttach inflate R.layout.bottom_sheet_ask_a_doubt and hand the root to bind. bind
 * resolves the eight required children in a fixed order and throws on the first missing one. The
 * root is reachable through rootView and getRoot; this class keeps no second root field.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetAskADoubtBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A component from the presentation package. bind requires it to be present but does not
     * configure it.
     */
    public final LoadingButton btnSubmit;
    /**
     * Looked up independently of tilProblem. bind does not check that one sits inside the other,
     * only that both ids exist somewhere under the root.
     */
    public final TextInputEditText etProblem;
    public final ImageView ivCross;
    public final ImageView ivRemoveImage;
    public final TextInputLayout tilProblem;
    /**
     * A MaterialButton despite the tv prefix. Changing its class in the layout without changing
     * this type makes the lookup in bind throw ClassCastException.
     */
    public final MaterialButton tvAttachFile;
    public final MaterialTextView tvFileName;
    public final MaterialTextView tvTitle;

    /**
     * Assigns the arguments positionally with no checks. The two ImageView arguments and the two
     * MaterialTextView arguments would compile if swapped, so keep the order that bind uses.
     */
    public BottomSheetAskADoubtBinding(ConstraintLayout constraintLayout, LoadingButton loadingButton, TextInputEditText textInputEditText, ImageView imageView, ImageView imageView2, TextInputLayout textInputLayout, MaterialButton materialButton, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.rootView = constraintLayout;
        this.btnSubmit = loadingButton;
        this.etProblem = textInputEditText;
        this.ivCross = imageView;
        this.ivRemoveImage = imageView2;
        this.tilProblem = textInputLayout;
        this.tvAttachFile = materialButton;
        this.tvFileName = materialTextView;
        this.tvTitle = materialTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the root gets no parent-derived layout params and is not attached to
     * anything.
     */
    public static BottomSheetAskADoubtBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * Passes viewGroup only to resolve layout params, then attaches by hand when attachToParent is
     * true. A null viewGroup with attachToParent true fails in addView.
     */
    public static BottomSheetAskADoubtBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false so that inflate returns the layout root itself, which bind needs in
        // order to find the children.
        View root = layoutInflater.inflate(R.layout.bottom_sheet_ask_a_doubt, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetAskADoubtBinding bind(View view) {
        // id tracks the id being looked up, so the error reports the first view missing in this
        // order.
        int id = R.id.btnSubmit;
        LoadingButton loadingButton = ViewBindings.findChildViewById(view, R.id.btnSubmit);
        if (loadingButton != null) {
            id = R.id.etProblem;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(view, R.id.etProblem);
            if (textInputEditText != null) {
                id = R.id.ivCross;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivCross);
                if (imageView != null) {
                    id = R.id.ivRemoveImage;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivRemoveImage);
                    if (imageView2 != null) {
                        id = R.id.tilProblem;
                        TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, R.id.tilProblem);
                        if (textInputLayout != null) {
                            id = R.id.tvAttachFile;
                            MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.tvAttachFile);
                            if (materialButton != null) {
                                id = R.id.tvFileName;
                                MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.tvFileName);
                                if (materialTextView != null) {
                                    id = R.id.tvTitle;
                                    MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                                    if (materialTextView2 != null) {
                                        // The root is cast only here, after all eight lookups. A
                                        // root that is not a ConstraintLayout then fails with
                                        // ClassCastException rather than the missing-view message.
                                        return new BottomSheetAskADoubtBinding((ConstraintLayout) view, loadingButton, textInputEditText, imageView, imageView2, textInputLayout, materialButton, materialTextView, materialTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view ends in a NullPointerException carrying getResourceName of id, of the form
        // package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
