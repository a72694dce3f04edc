/*
 * Holds the seventeen child views of the row_course_list layout, whose root is a MaterialCardView:
 * two ConstraintLayouts, three cards, a ShapeableImageView and eleven text views. inflate creates
 * the card and delegates to bind. bind resolves every child by id in declaration order, then
 * either passes them all to the constructor or throws an error naming the first one not found. The
 * constructor takes all seventeen positionally, so adding, removing or reordering a view means
 * changing the fields, the constructor parameters, the lookup block and the constructor call
 * together.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RowCourseListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final MaterialCardView cvTag;

  @NonNull
  public final MaterialCardView cvType;

  /**
   * cvView is declared as a ConstraintLayout, unlike the three MaterialCardView fields above. A
   * view of another class under R.id.cvView fails with ClassCastException at its lookup rather
   * than with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout cvView;

  @NonNull
  public final ShapeableImageView ivImageList;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final MaterialTextView tvEffectivePrice;

  @NonNull
  public final MaterialTextView tvInvoice;

  @NonNull
  public final MaterialTextView tvLanguage;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPreferredPrice;

  @NonNull
  public final MaterialTextView tvShortDesc;

  @NonNull
  public final MaterialTextView tvShortName;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvType;

  @NonNull
  public final MaterialTextView tvValidity;

  /**
   * Parameters are positional and mostly share one type, so swapping two MaterialTextView
   * arguments still compiles but binds the wrong views. The call at the end of bind must list them
   * in this order.
   */
  public RowCourseListBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView cvImage,
      @NonNull MaterialCardView cvTag, @NonNull MaterialCardView cvType,
      @NonNull ConstraintLayout cvView, @NonNull ShapeableImageView ivImageList,
      @NonNull MaterialTextView tvDiscount, @NonNull MaterialTextView tvEffectivePrice,
      @NonNull MaterialTextView tvInvoice, @NonNull MaterialTextView tvLanguage,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPreferredPrice,
      @NonNull MaterialTextView tvShortDesc, @NonNull MaterialTextView tvShortName,
      @NonNull MaterialTextView tvStatus, @NonNull MaterialTextView tvType,
      @NonNull MaterialTextView tvValidity) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.cvImage = cvImage;
    this.cvTag = cvTag;
    this.cvType = cvType;
    this.cvView = cvView;
    this.ivImageList = ivImageList;
    this.tvDiscount = tvDiscount;
    this.tvEffectivePrice = tvEffectivePrice;
    this.tvInvoice = tvInvoice;
    this.tvLanguage = tvLanguage;
    this.tvName = tvName;
    this.tvPreferredPrice = tvPreferredPrice;
    this.tvShortDesc = tvShortDesc;
    this.tvShortName = tvShortName;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the card root. The optional addView then attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCourseListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Seventeen lookups run one after another, and the first null breaks out with id holding that
    // view's id. For instance, if only tvPreferredPrice is missing, the eleven lookups before it
    // succeed and the error names tvPreferredPrice.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cvImage;
      MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.cvTag;
      MaterialCardView cvTag = ViewBindings.findChildViewById(rootView, id);
      if (cvTag == null) {
        break missingId;
      }

      id = R.id.cvType;
      MaterialCardView cvType = ViewBindings.findChildViewById(rootView, id);
      if (cvType == null) {
        break missingId;
      }

      id = R.id.cvView;
      ConstraintLayout cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.ivImageList;
      ShapeableImageView ivImageList = ViewBindings.findChildViewById(rootView, id);
      if (ivImageList == null) {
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

      id = R.id.tvInvoice;
      MaterialTextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPreferredPrice;
      MaterialTextView tvPreferredPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredPrice == null) {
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

      id = R.id.tvStatus;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      MaterialTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // The root cast needs a MaterialCardView; a layout with a different root class throws
      // ClassCastException here.
      return new RowCourseListBinding((MaterialCardView) rootView, constraintLayout, cvImage, cvTag,
          cvType, cvView, ivImageList, tvDiscount, tvEffectivePrice, tvInvoice, tvLanguage, tvName,
          tvPreferredPrice, tvShortDesc, tvShortName, tvStatus, tvType, tvValidity);
    }
    // Translates the numeric id to its resource name so the NullPointerException says which of the
    // seventeen views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
