/*
 * Gives a course grid-row layout typed fields for its cards, image and text views; the root must
 * be a MaterialCardView. Callers inflate with a parent and an attach flag and then get bind's
 * result, or call bind on a root they already have. bind runs twenty child lookups in a fixed
 * order, stops at the first null and throws a NullPointerException naming that ID. A returned
 * instance therefore has all twenty-one fields non-null.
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

public final class GridRowCourseListBinding implements ViewBinding {
  /**
   * The root is a MaterialCardView, so getRoot returns that type and bind casts the passed view to
   * it.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView cvCategory;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final MaterialCardView cvTag;

  @NonNull
  public final MaterialCardView cvType;

  /**
   * Declared as ConstraintLayout; the generic lookup in bind assigns to this type, so a view of
   * another class under this ID throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvView;

  @NonNull
  public final ShapeableImageView ivImageList;

  /**
   * Also a ConstraintLayout; the lookup result is assigned to this type, so the view under this ID
   * must be one.
   */
  @NonNull
  public final ConstraintLayout llCategoryLanguage;

  @NonNull
  public final MaterialTextView tvCategory;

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

  public GridRowCourseListBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView cvCategory,
      @NonNull MaterialCardView cvImage, @NonNull MaterialCardView cvTag,
      @NonNull MaterialCardView cvType, @NonNull ConstraintLayout cvView,
      @NonNull ShapeableImageView ivImageList, @NonNull ConstraintLayout llCategoryLanguage,
      @NonNull MaterialTextView tvCategory, @NonNull MaterialTextView tvDiscount,
      @NonNull MaterialTextView tvEffectivePrice, @NonNull MaterialTextView tvInvoice,
      @NonNull MaterialTextView tvLanguage, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPreferredPrice, @NonNull MaterialTextView tvShortDesc,
      @NonNull MaterialTextView tvShortName, @NonNull MaterialTextView tvStatus,
      @NonNull MaterialTextView tvType, @NonNull MaterialTextView tvValidity) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.cvCategory = cvCategory;
    this.cvImage = cvImage;
    this.cvTag = cvTag;
    this.cvType = cvType;
    this.cvView = cvView;
    this.ivImageList = ivImageList;
    this.llCategoryLanguage = llCategoryLanguage;
    this.tvCategory = tvCategory;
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

  /**
   * Each way of building this binding through this method goes through bind, so the same
   * missing-view check applies to inflated rows.
   */
  @NonNull
  public static GridRowCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params; the row is
    // added below only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.grid_row_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridRowCourseListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and breaks on null, so id leaves the block holding the
    // failing ID. Example: if cvTag and tvStatus are both absent, cvTag is reported because it
    // comes fourth and tvStatus eighteenth.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cvCategory;
      MaterialCardView cvCategory = ViewBindings.findChildViewById(rootView, id);
      if (cvCategory == null) {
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
      // The lookup is generic, so the null check only catches an absent ID; a view of the wrong
      // class fails with ClassCastException on this assignment.
      ShapeableImageView ivImageList = ViewBindings.findChildViewById(rootView, id);
      if (ivImageList == null) {
        break missingId;
      }

      id = R.id.llCategoryLanguage;
      ConstraintLayout llCategoryLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryLanguage == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      MaterialTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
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

      // The root is cast rather than looked up; if it is not a MaterialCardView, a
      // ClassCastException is thrown even though all twenty children were found.
      return new GridRowCourseListBinding((MaterialCardView) rootView, constraintLayout, cvCategory,
          cvImage, cvTag, cvType, cvView, ivImageList, llCategoryLanguage, tvCategory, tvDiscount,
          tvEffectivePrice, tvInvoice, tvLanguage, tvName, tvPreferredPrice, tvShortDesc,
          tvShortName, tvStatus, tvType, tvValidity);
    }
    // Reached only via break from the block; converts the int id into its resource name so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
