/*
 * Wraps a one-row layout whose only bound child is the quality text view, found under the id
 * tvQuality. Only the three-argument inflate exists, so callers always pass a parent container.
 * bind either returns the binding or throws with the resource name of tvQuality when that child is
 * absent.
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

import com.google.android.material.textview.MaterialTextView;

public final class ItemVideoQualityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialTextView quality;

    public ItemVideoQualityBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialTextView quality) {
        this.root = root;
        this.quality = quality;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemVideoQualityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the container set the row's layout params without adding
        // the row; the row is added only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_video_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoQualityBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.tvQuality;
            MaterialTextView quality = ViewBindings.findChildViewById(rootView, id);
            if (quality == null) {
                break missingId;
            }

            // The cast requires the row's root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ItemVideoQualityBinding((ConstraintLayout) rootView, quality);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
