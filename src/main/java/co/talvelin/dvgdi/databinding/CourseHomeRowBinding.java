/*
 * Binds the row_course_home layout, whose root is a card holding a tag card, an image and four
 * text views. inflate builds the view tree and passes its root to bind. bind checks each child in
 * a nested chain of null tests and either builds the holder or throws, naming the first child that
 * was not found.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class CourseHomeRowBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView cvTag;
    public final ShapeableImageView ivImage;
    public final MaterialTextView tvDiscount;
    public final MaterialTextView tvEffectivePrice;
    public final MaterialTextView tvName;
    public final MaterialTextView tvPrefferedPrice;

    /**
     * Assigns the views as given, with no checks. Four parameters are MaterialTextView, so the
     * argument order must match the field order, or the wrong views are bound without any compile
     * error.
     */
    public CourseHomeRowBinding(MaterialCardView root, MaterialCardView cvTag, ShapeableImageView ivImage, MaterialTextView tvDiscount, MaterialTextView tvEffectivePrice, MaterialTextView tvName, MaterialTextView tvPrefferedPrice) {
        this.rootView = root;
        this.cvTag = cvTag;
        this.ivImage = ivImage;
        this.tvDiscount = tvDiscount;
        this.tvEffectivePrice = tvEffectivePrice;
        this.tvName = tvName;
        this.tvPrefferedPrice = tvPrefferedPrice;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static CourseHomeRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the root separate, so bind receives the
        // layout's own root. When attachToParent is true, the parent must be non-null.
        View root = inflater.inflate(R.layout.row_course_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseHomeRowBinding bind(View rootView) {
        // id is reassigned before each lookup, and the nested ifs fall through to the throw as
        // soon as one result is null, so id then holds the first missing view's id. For example,
        // if tvName is missing, id is the tvName id, even though tvPrefferedPrice was never
        // searched.
        int id = R.id.cvTag;
        MaterialCardView cvTag = ViewBindings.findChildViewById(rootView, id);
        if (cvTag != null) {
            id = R.id.ivImage;
            ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage != null) {
                id = R.id.tvDiscount;
                MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
                if (tvDiscount != null) {
                    id = R.id.tvEffectivePrice;
                    MaterialTextView tvEffectivePrice = ViewBindings.findChildViewById(rootView, id);
                    if (tvEffectivePrice != null) {
                        id = R.id.tvName;
                        MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            id = R.id.tvPrefferedPrice;
                            MaterialTextView tvPrefferedPrice = ViewBindings.findChildViewById(rootView, id);
                            if (tvPrefferedPrice != null) {
                                // The root must be a MaterialCardView for this cast to succeed.
                                return new CourseHomeRowBinding((MaterialCardView) rootView, cvTag, ivImage, tvDiscount, tvEffectivePrice, tvName, tvPrefferedPrice);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null; getResourceName turns the
        // recorded id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
