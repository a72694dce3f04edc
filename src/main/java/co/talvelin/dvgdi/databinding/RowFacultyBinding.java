/*
 * Binds one row layout that holds a photo, a name and a subject text. Only the three-argument
 * inflate exists, so a parent container is always passed for layout params. inflate hands the new
 * root to bind, which looks up ivPhoto, tvName and tvSubject in that order and throws on the first
 * one it cannot find.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RowFacultyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from the id ivPhoto; the ShapeableImageView type is enforced by the typed assignment
     * in bind.
     */
    @NonNull
    public final ShapeableImageView photo;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final MaterialTextView subject;

    /**
     * name and subject are both MaterialTextView, so their order in the call in bind is not
     * checked by the compiler.
     */
    public RowFacultyBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView photo,
            @NonNull MaterialTextView name, @NonNull MaterialTextView subject) {
        this.root = root;
        this.photo = photo;
        this.name = name;
        this.subject = subject;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowFacultyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that bind gets the row root; parent still supplies layout params, and it
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.row_faculty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFacultyBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // For example, if ivPhoto exists but tvName is missing, the search stops with id equal to
        // R.id.tvName, and tvSubject is never looked up.
        missingId: {
            id = R.id.ivPhoto;
            ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.tvName;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tvSubject;
            MaterialTextView subject = ViewBindings.findChildViewById(rootView, id);
            if (subject == null) {
                break missingId;
            }

            // Reached only when all three children are found; the cast needs the row root to be a
            // ConstraintLayout.
            return new RowFacultyBinding((ConstraintLayout) rootView, photo, name, subject);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
