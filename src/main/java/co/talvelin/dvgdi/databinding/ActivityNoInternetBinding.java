/*
 * Gives typed, ready-made references to the views of the activity_no_internet layout. inflate
 * builds the tree from that layout and passes its root to bind. bind finds each required child by
 * id in a fixed order and hands them all to the constructor. If any child is missing, binding
 * fails with an exception that names that id, so this class must change whenever the layout's ids
 * or view types change.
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
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityNoInternetBinding implements ViewBinding {
    public final AppCompatImageView iv;

    public final LoadingButton loadingButton;

    public final ConstraintLayout root;

    /**
     * Same object as root, because bind fills both from the one root view.
     */
    public final ConstraintLayout rootContainer;

    public final MaterialTextView textView5;

    public final MaterialTextView tvRetryNow;

    public final MaterialTextView tvTitle;

    public ActivityNoInternetBinding(ConstraintLayout root, AppCompatImageView iv,
            LoadingButton loadingButton, ConstraintLayout rootContainer, MaterialTextView textView5,
            MaterialTextView tvRetryNow, MaterialTextView tvTitle) {
        this.root = root;
        this.iv = iv;
        this.loadingButton = loadingButton;
        this.rootContainer = rootContainer;
        this.textView5 = textView5;
        this.tvRetryNow = tvRetryNow;
        this.tvTitle = tvTitle;
    }

    public static ActivityNoInternetBinding bind(View rootView) {
        // viewId always holds the id being looked up, so after a failed lookup it still names the
        // missing view. Set it before each search, or the error will name the wrong id.
        int viewId = R.id.iv;
        missingId: {
            AppCompatImageView iv = ViewBindings.findChildViewById(rootView, viewId);
            if (iv == null) {
                break missingId;
            }
            viewId = R.id.loadingButton;
            LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, viewId);
            if (loadingButton == null) {
                break missingId;
            }
            // The root comes from a cast rather than a lookup. A root that is not a
            // ConstraintLayout throws ClassCastException here, not the missing-view exception.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            viewId = R.id.textView5;
            MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, viewId);
            if (textView5 == null) {
                break missingId;
            }
            viewId = R.id.tvRetryNow;
            MaterialTextView tvRetryNow = ViewBindings.findChildViewById(rootView, viewId);
            if (tvRetryNow == null) {
                break missingId;
            }
            viewId = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, viewId);
            if (tvTitle == null) {
                break missingId;
            }
            return new ActivityNoInternetBinding((ConstraintLayout) rootView, iv, loadingButton, rootContainer, textView5, tvRetryNow, tvTitle);
        }
        // Reached only through a break. For example, if tvRetryNow is absent, viewId is still
        // R.id.tvRetryNow and the message ends with its resource name, id/tvRetryNow.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public static ActivityNoInternetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNoInternetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters and bind receives
        // the layout's own root rather than the parent. Passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
