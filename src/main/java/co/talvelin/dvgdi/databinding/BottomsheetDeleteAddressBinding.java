/*
 * Binds the views of a bottom-sheet layout: an image, a title and subtitle, and a cancel and a
 * delete button. inflate creates the layout and hands its root to bind. bind looks up the five
 * children in a fixed order and either builds the binding or throws with the resource name of the
 * first id it failed to find.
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

public final class BottomsheetDeleteAddressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from the id btnCancel; deleteButton below comes from btnDelete.
     */
    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton deleteButton;

    /**
     * Bound from the id ivImage.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialTextView subTitle;

    @NonNull
    public final MaterialTextView title;

    /**
     * The two buttons share a type, and so do the two text views. Swapping cancelButton with
     * deleteButton, or subTitle with title, in the call in bind would compile but would attach the
     * fields to the wrong views.
     */
    public BottomsheetDeleteAddressBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton cancelButton, @NonNull MaterialButton deleteButton,
            @NonNull ImageView image, @NonNull MaterialTextView subTitle,
            @NonNull MaterialTextView title) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.image = image;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomsheetDeleteAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetDeleteAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the returned view is this layout's root and not the parent; a
        // non-null parent still gives the root its layout params.
        View root = inflater.inflate(R.layout.bottomsheet_delete_address, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetDeleteAddressBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // For example, if btnCancel and btnDelete exist but ivImage does not, the block breaks
        // with id equal to R.id.ivImage, and the message carries that resource's name.
        missingId: {
            id = R.id.btnCancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            MaterialTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast needs the root to be a
            // ConstraintLayout.
            return new BottomsheetDeleteAddressBinding((ConstraintLayout) rootView, cancelButton,
                    deleteButton, image, subTitle, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
