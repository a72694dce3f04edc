/*
 * Gives typed access to a card-shaped row showing names, a short description, prices, a discount,
 * a tag card and two images. The row is inflated against a parent or its root is passed to bind.
 * bind checks eleven required ids beneath the root in a fixed order and throws on the first that
 * is absent. The root is a MaterialCardView and is exposed twice, as rootView and as cvRoot.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RowTestHomeBinding implements ViewBinding {
  /**
   * Root of the row. bind casts the given view to MaterialCardView, so the layout's top element
   * must be one.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clUpper;

  /**
   * The same object as rootView. bind takes it from the root rather than searching for an id, so
   * it can never be reported missing.
   */
  @NonNull
  public final MaterialCardView cvRoot;

  /**
   * A separate card found by id beneath the root, not the root card.
   */
  @NonNull
  public final MaterialCardView cvTag;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final MaterialTextView tvEffectivePrice;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPrefferedPrice;

  @NonNull
  public final MaterialTextView tvShortDesc;

  @NonNull
  public final MaterialTextView tvShortName;

  /**
   * Found by the id view and kept as a plain View, so any view class with that id is accepted.
   */
  @NonNull
  public final View view;

  public RowTestHomeBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clUpper, @NonNull MaterialCardView cvRoot,
      @NonNull MaterialCardView cvTag, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull MaterialTextView tvDiscount, @NonNull MaterialTextView tvEffectivePrice,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPrefferedPrice,
      @NonNull MaterialTextView tvShortDesc, @NonNull MaterialTextView tvShortName,
      @NonNull View view) {
    this.rootView = rootView;
    this.clUpper = clUpper;
    this.cvRoot = cvRoot;
    this.cvTag = cvTag;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.tvDiscount = tvDiscount;
    this.tvEffectivePrice = tvEffectivePrice;
    this.tvName = tvName;
    this.tvPrefferedPrice = tvPrefferedPrice;
    this.tvShortDesc = tvShortDesc;
    this.tvShortName = tvShortName;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTestHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView attaches the row when
    // asked, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.row_test_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTestHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.clUpper;
      ConstraintLayout clUpper = ViewBindings.findChildViewById(rootView, id);
      if (clUpper == null) {
        break missingId;
      }

      // No lookup here. This cast runs after clUpper is found and before cvTag is searched for, so
      // a root that is not a MaterialCardView throws ClassCastException at this point instead of
      // the missing-view error.
      MaterialCardView cvRoot = (MaterialCardView) rootView;

      id = R.id.cvTag;
      // findChildViewById searches only beneath the root, so this cannot match the root card even
      // though both are MaterialCardViews.
      MaterialCardView cvTag = ViewBindings.findChildViewById(rootView, id);
      if (cvTag == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      id = R.id.tvShortDesc;
      MaterialTextView tvShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShortDesc == null) {
        break missingId;
      }

      id = R.id.tvShortName;
      MaterialTextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      // The id and the local variable share the name view; the lookup accepts any view class.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is passed both as rootView and as
      // cvRoot.
      return new RowTestHomeBinding((MaterialCardView) rootView, clUpper, cvRoot, cvTag, imageView3,
          imageView4, tvDiscount, tvEffectivePrice, tvName, tvPrefferedPrice, tvShortDesc,
          tvShortName, view);
    }
    // Example: if tvDiscount is absent, the lookups for clUpper, cvTag and both images have
    // passed, id holds R.id.tvDiscount, and the message names it in package:id/tvDiscount form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
