/*
 * Binds the fragment_content layout to seven typed children: a home button, a divider, a circular
 * progress indicator, a NestedScrollView, a RecyclerView and two text views. inflate builds the
 * tree and delegates to bind. bind checks each id in a fixed order, keeps each hit in a local, and
 * constructs the binding only after the last one resolves. Any absent id jumps out of the labeled
 * block to a single NullPointerException that names it.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton btnHome;
    public final View divider;
    /**
     * Unlike the Lottie loaders in the activity bindings, this loader is a Material
     * CircularProgressIndicator, so it is driven through that class's progress API.
     */
    public final CircularProgressIndicator loader;
    /**
     * Found by id under rootView like the rest. The RecyclerView is looked up separately from the
     * root, so it resolves even if it sits inside this scroll view.
     */
    public final NestedScrollView nestedScrollView;
    public final RecyclerView recyclerView;
    public final MaterialTextView backText;
    public final MaterialTextView noContentText;

    public FragmentContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnHome,
            @NonNull View divider,
            @NonNull CircularProgressIndicator loader,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView recyclerView,
            @NonNull MaterialTextView backText,
            @NonNull MaterialTextView noContentText) {
        this.rootView = rootView;
        this.btnHome = btnHome;
        this.divider = divider;
        this.loader = loader;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.backText = backText;
        this.noContentText = noContentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, for callers that set the root as
        // content or attach it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // is what bind needs in order to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Worked case: if btnHome and divider exist but loader does not, id holds R.id.loader
            // at the break and the exception names loader; nestedScrollView and the ids after it
            // are never looked up.
            id = R.id.btnHome;
            AppCompatButton btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.loader;
            CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvBack;
            MaterialTextView backText = ViewBindings.findChildViewById(rootView, id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.tvNoContent;
            MaterialTextView noContentText = ViewBindings.findChildViewById(rootView, id);
            if (noContentText == null) {
                break missingId;
            }

            return new FragmentContentBinding((ConstraintLayout) rootView, btnHome, divider, loader,
                    nestedScrollView, recyclerView, backText, noContentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
