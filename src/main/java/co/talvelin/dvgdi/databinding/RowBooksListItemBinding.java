/*
 * Binds one inflated row of the row_books_list_item layout, whose root is a MaterialCardView,
 * exposing its nested containers, an image view and text fields for name, prices, discount,
 * language, status, type, validity and invoice. Only the three-argument inflate exists, so every
 * caller states the parent and whether to attach. inflate passes the root to bind, which resolves
 * seventeen children in a fixed order and throws on the first one it cannot find. Since each
 * binding's fields are final, each inflated row needs its own instance.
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

public final class RowBooksListItemBinding implements ViewBinding {
  /**
   * A MaterialCardView here, so getRoot also returns that type and the root needs no cast by
   * callers.
   */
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
   * bind requires a ConstraintLayout under this id; a view of another class there throws
   * ClassCastException.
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
   * Stores its arguments as given; it checks none of them, so only bind's null checks back the
   * NonNull fields.
   */
  public RowBooksListItemBinding(@NonNull MaterialCardView rootView,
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

  /**
   * Narrows ViewBinding's View return type to MaterialCardView and returns the same root on every
   * call.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, with no parentless shortcut; passing parent lets the inflater
   * build layout params from the root's layout_ attributes even when it is not attached.
   */
  @NonNull
  public static RowBooksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_books_list_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the row already added to parent.
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView, cast only in the final constructor call, so a root of
   * another type throws ClassCastException after all seventeen lookups succeed.
   */
  @NonNull
  public static RowBooksListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its id.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still names the view that failed.
      id = R.id.constraintLayout;
      // findChildViewById returns null when no view under the root has this id, which triggers the
      // break; its result takes the declared type of the variable.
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

      // Reached only when all seventeen lookups found their views, which is what makes every
      // constructor argument non-null.
      return new RowBooksListItemBinding((MaterialCardView) rootView, constraintLayout, cvImage,
          cvTag, cvType, cvView, ivImageList, tvDiscount, tvEffectivePrice, tvInvoice, tvLanguage,
          tvName, tvPreferredPrice, tvShortDesc, tvShortName, tvStatus, tvType, tvValidity);
    }
    // For example, if tvValidity were absent, id would still hold R.id.tvValidity and the message
    // would read "Missing required view with ID: " followed by the package name and
    // ":id/tvValidity".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull contract of bind and of inflate,
    // which returns bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
