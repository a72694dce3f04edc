/*
 * Binds the activity_study_materials layout: a loader, a RecyclerView, a plain View, and two
 * included layouts wrapped in their own bindings. inflate produces the root and passes it to bind.
 * bind resolves the ids in order inside a labeled block and builds the instance only after all
 * five succeed; the first missing id escapes to one shared throw. Views inside the included
 * layouts are reached through the noResult and toolbar bindings, not through fields here.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityStudyMaterialsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LottieAnimationView loader;
    /**
     * Binding of the layout included under llNoResult; its views are accessed through this object
     * rather than directly.
     */
    public final RedeemCardBinding noResult;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    /**
     * Bound from the id named view and kept as a bare View, so no widget-specific methods are
     * available without a cast.
     */
    public final View viewMain;

    public ActivityStudyMaterialsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView loader,
            @NonNull RedeemCardBinding noResult,
            @NonNull RecyclerView recyclerView,
            @NonNull ToolbarBinding toolbar,
            @NonNull View viewMain) {
        this.rootView = rootView;
        this.loader = loader;
        this.noResult = noResult;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.viewMain = viewMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudyMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudyMaterialsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; when attaching is requested it is done
        // afterward, so bind runs on the same root in both cases.
        View root = inflater.inflate(R.layout.activity_study_materials, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStudyMaterialsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.llLoader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.llNoResult;
            View llNoResult = ViewBindings.findChildViewById(rootView, id);
            if (llNoResult == null) {
                break missingId;
            }
            // Delegates to the included layout's own binding. A view missing inside it throws from
            // RedeemCardBinding.bind with that layout's id, not from this method.
            RedeemCardBinding noResult = RedeemCardBinding.bind(llNoResult);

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
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);

            // Last lookup: if only this id is absent, every earlier view has been found, yet the
            // method still throws, naming view.
            id = R.id.view;
            View viewMain = ViewBindings.findChildViewById(rootView, id);
            if (viewMain == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a ConstraintLayout,
            // even when all children were found.
            return new ActivityStudyMaterialsBinding((ConstraintLayout) rootView, loader, noResult,
                    recyclerView, toolbar, viewMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
