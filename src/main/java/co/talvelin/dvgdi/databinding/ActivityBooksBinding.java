/*
 * Wraps the activity_books layout, a ConstraintLayout root holding a LottieAnimationView and a
 * RecyclerView, in typed final fields. Callers either call inflate, which builds the view tree and
 * hands it to bind, or call bind directly on a root that is already inflated. bind resolves each
 * child by id and either returns a fully populated instance or throws, naming the first id it did
 * not find.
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

public final class ActivityBooksBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LottieAnimationView loader;
    public final RecyclerView recyclerView;

    public ActivityBooksBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView loader,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loader = loader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBooksBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a given parent only supplies layout
        // params, and attaching happens on the next step only if requested.
        View root = inflater.inflate(R.layout.activity_books, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBooksBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that after a break it still holds the id that
            // failed; for example, with llLoader present but rvView absent, the message names
            // rvView.
            id = R.id.llLoader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.rvView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivityBooksBinding((ConstraintLayout) rootView, loader, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
