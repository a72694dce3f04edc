/*
 * Binds the activity_categories layout to nine typed views, one of them the nested ToolbarBinding
 * of an included toolbar. inflate builds the tree from the layout and always routes through bind.
 * bind looks up each child id in a fixed order inside a labeled block, keeps every found view in a
 * local, and on the first missing one breaks out to a shared error path. Only when all nine
 * resolve is the constructor called, so an instance returned from bind never holds a null field.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityCategoriesBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LoadingButton submitButton;
    public final ConstraintLayout buttonLayout;
    public final ConstraintLayout topLayout;
    public final ImageView logoImage;
    public final LottieAnimationView loader;
    public final RecyclerView recyclerView;
    /**
     * Holds the binding of the included toolbar layout rather than its root view; the toolbar's
     * own views are reached through this object.
     */
    public final ToolbarBinding toolbar;
    public final MaterialTextView selectLabel;
    public final MaterialTextView descLabel;

    public ActivityCategoriesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LoadingButton submitButton,
            @NonNull ConstraintLayout buttonLayout,
            @NonNull ConstraintLayout topLayout,
            @NonNull ImageView logoImage,
            @NonNull LottieAnimationView loader,
            @NonNull RecyclerView recyclerView,
            @NonNull ToolbarBinding toolbar,
            @NonNull MaterialTextView selectLabel,
            @NonNull MaterialTextView descLabel) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.buttonLayout = buttonLayout;
        this.topLayout = topLayout;
        this.logoImage = logoImage;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.selectLabel = selectLabel;
        this.descLabel = descLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to generate layout params from, so the root's
        // layout_ attributes are not turned into params here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoriesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_categories, parent, false);
        // When attachToParent is true, the root is appended as the parent's last child before
        // binding; the bound views are the same either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoriesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in this fixed order and each reassigns id first. The first null stops
            // the search, so later views are never checked and only one missing id is reported per
            // call.
            id = R.id.btnSubmit;
            LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.clButton;
            ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.clTop;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.loader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.rvView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_;
            View toolbar_ = ViewBindings.findChildViewById(rootView, id);
            if (toolbar_ == null) {
                break missingId;
            }
            // The toolbar is found as a plain View, then wrapped by its own binding class, and the
            // field stores that binding.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);

            id = R.id.tvLblSelect;
            MaterialTextView selectLabel = ViewBindings.findChildViewById(rootView, id);
            if (selectLabel == null) {
                break missingId;
            }

            id = R.id.tvlblDesc;
            MaterialTextView descLabel = ViewBindings.findChildViewById(rootView, id);
            if (descLabel == null) {
                break missingId;
            }

            return new ActivityCategoriesBinding((ConstraintLayout) rootView, submitButton, buttonLayout,
                    topLayout, logoImage, loader, recyclerView, toolbar, selectLabel, descLabel);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable. The label and this local can share a name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
