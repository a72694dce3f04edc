/*
 * Binds a category row, a card holding an image and a name. inflate creates the card from the
 * row_category layout, and bind finds its two children by id. A missing child ends in an exception
 * naming that id.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RowCategoryBinding implements ViewBinding {
    public final ImageView ivImage;

    public final MaterialCardView root;

    public final MaterialCardView rootContainer;

    public final MaterialTextView tvName;

    /**
     * root and rootContainer are always the same card, since bind passes the one cast view for
     * both.
     */
    public RowCategoryBinding(MaterialCardView root, MaterialCardView rootContainer,
            ImageView ivImage, MaterialTextView tvName) {
        this.root = root;
        this.rootContainer = rootContainer;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    public static RowCategoryBinding bind(View rootView) {
        // The first id is set before the cast. If the root is not a MaterialCardView, the cast
        // throws ClassCastException before any lookup runs.
        int viewId = R.id.ivImage;
        missingId: {
            MaterialCardView rootContainer = (MaterialCardView) rootView;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, viewId);
            if (ivImage == null) {
                break missingId;
            }
            viewId = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, viewId);
            if (tvName == null) {
                break missingId;
            }
            // The cast root fills both card parameters.
            return new RowCategoryBinding(rootContainer, rootContainer, ivImage, tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public static RowCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout is inflated without attaching, and is added to parent only when asked, so
        // bind always receives the card itself.
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
