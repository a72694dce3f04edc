/*
 * Binds the row_course_with_big_image layout: a MaterialCardView root holding a tag card, a
 * ShapeableImageView and four text views. inflate inflates the layout and delegates to bind, which
 * finds each child by id in a fixed order. The finished holder exposes the children as final
 * fields and the card through getRoot.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RowCourseWithBigImageBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvTag;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final MaterialTextView tvEffectivePrice;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * The spelling follows R.id.tvPrefferedPrice, which bind uses. The course list row's field and
   * id are spelled tvPreferredPrice, so the two layouts use different ids for this text.
   */
  @NonNull
  public final MaterialTextView tvPrefferedPrice;

  public RowCourseWithBigImageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvTag, @NonNull ShapeableImageView ivImage,
      @NonNull MaterialTextView tvDiscount, @NonNull MaterialTextView tvEffectivePrice,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPrefferedPrice) {
    this.rootView = rootView;
    this.cvTag = cvTag;
    this.ivImage = ivImage;
    this.tvDiscount = tvDiscount;
    this.tvEffectivePrice = tvEffectivePrice;
    this.tvName = tvName;
    this.tvPrefferedPrice = tvPrefferedPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCourseWithBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card itself for bind. Attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_course_with_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCourseWithBigImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Six lookups run in order. For example, with tvDiscount and tvName both missing, cvTag and
    // ivImage are found, the search stops at tvDiscount and tvName is never looked up.
    missingId: {
      id = R.id.cvTag;
      MaterialCardView cvTag = ViewBindings.findChildViewById(rootView, id);
      if (cvTag == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvEffectivePrice;
      MaterialTextView tvEffectivePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectivePrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrefferedPrice;
      MaterialTextView tvPrefferedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefferedPrice == null) {
        break missingId;
      }

      // Every child is non-null here. The root cast requires a MaterialCardView and throws
      // ClassCastException for any other root class.
      return new RowCourseWithBigImageBinding((MaterialCardView) rootView, cvTag, ivImage,
          tvDiscount, tvEffectivePrice, tvName, tvPrefferedPrice);
    }
    // Converts the id to a resource name for the error, so callers get a NullPointerException
    // naming the view instead of a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
