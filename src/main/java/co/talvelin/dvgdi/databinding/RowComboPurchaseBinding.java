/*
 * Gives a combo-purchase row layout typed fields for its image, text, layout, guideline and plain
 * view children; the root must be a ConstraintLayout. Callers either inflate through the
 * three-argument method, which ends in bind, or call bind on an existing root. bind runs eighteen
 * lookups in a fixed order and throws on the first one that returns null. So a returned instance
 * has every field non-null.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

public final class RowComboPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  /**
   * Typed as TextView, so the view under this ID must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnDownloadInvoice;

  /**
   * Typed as LinearLayout; bind assigns the lookup result to this type, so the view under this ID
   * must be one.
   */
  @NonNull
  public final LinearLayout btnEnrollNow;

  /**
   * A Guideline is a View subclass, so it is found by ID and null-checked like any other child.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * Typed as TextView; bind assigns the lookup result to this type, so the view under this ID must
   * be one.
   */
  @NonNull
  public final TextView layoutFree;

  @NonNull
  public final ConstraintLayout layoutPriceBook;

  @NonNull
  public final TextView tvComboName;

  @NonNull
  public final TextView tvDiscountCoupon;

  @NonNull
  public final TextView tvEnrollNow;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvLblPrice;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStrikePrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvValidityText;

  @NonNull
  public final TextView tvViewDetails;

  /**
   * Held only as a View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View view4;

  public RowComboPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView5, @NonNull TextView btnDownloadInvoice,
      @NonNull LinearLayout btnEnrollNow, @NonNull Guideline guideline4,
      @NonNull TextView layoutFree, @NonNull ConstraintLayout layoutPriceBook,
      @NonNull TextView tvComboName, @NonNull TextView tvDiscountCoupon,
      @NonNull TextView tvEnrollNow, @NonNull TextView tvFreeTag, @NonNull TextView tvLblPrice,
      @NonNull TextView tvOrderInfo, @NonNull TextView tvPrice, @NonNull TextView tvStrikePrice,
      @NonNull TextView tvTag, @NonNull TextView tvValidityText, @NonNull TextView tvViewDetails,
      @NonNull View view4) {
    this.rootView = rootView;
    this.appCompatImageView5 = appCompatImageView5;
    this.btnDownloadInvoice = btnDownloadInvoice;
    this.btnEnrollNow = btnEnrollNow;
    this.guideline4 = guideline4;
    this.layoutFree = layoutFree;
    this.layoutPriceBook = layoutPriceBook;
    this.tvComboName = tvComboName;
    this.tvDiscountCoupon = tvDiscountCoupon;
    this.tvEnrollNow = tvEnrollNow;
    this.tvFreeTag = tvFreeTag;
    this.tvLblPrice = tvLblPrice;
    this.tvOrderInfo = tvOrderInfo;
    this.tvPrice = tvPrice;
    this.tvStrikePrice = tvStrikePrice;
    this.tvTag = tvTag;
    this.tvValidityText = tvValidityText;
    this.tvViewDetails = tvViewDetails;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every instance built here comes from bind, so inflated rows get the same required-view check
   * as rows bound directly.
   */
  @NonNull
  public static RowComboPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attach, so the parent only supplies layout params;
    // attachToParent true then adds the view below and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_combo_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowComboPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break exits with the ID that returned null. If
    // appCompatImageView5 and view4 are both absent, only appCompatImageView5 is reported because
    // it is checked first.
    missingId: {
      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.btnDownloadInvoice;
      TextView btnDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadInvoice == null) {
        break missingId;
      }

      id = R.id.btnEnrollNow;
      LinearLayout btnEnrollNow = ViewBindings.findChildViewById(rootView, id);
      if (btnEnrollNow == null) {
        break missingId;
      }

      id = R.id.guideline4;
      // The lookup is generic, so a wrong class under this ID is caught by a ClassCastException
      // here, not by the null check.
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.layoutFree;
      TextView layoutFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutFree == null) {
        break missingId;
      }

      id = R.id.layoutPriceBook;
      ConstraintLayout layoutPriceBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceBook == null) {
        break missingId;
      }

      id = R.id.tvComboName;
      TextView tvComboName = ViewBindings.findChildViewById(rootView, id);
      if (tvComboName == null) {
        break missingId;
      }

      id = R.id.tvDiscountCoupon;
      TextView tvDiscountCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCoupon == null) {
        break missingId;
      }

      id = R.id.tvEnrollNow;
      TextView tvEnrollNow = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollNow == null) {
        break missingId;
      }

      id = R.id.tvFreeTag;
      TextView tvFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTag == null) {
        break missingId;
      }

      id = R.id.tvLblPrice;
      TextView tvLblPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLblPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderInfo;
      TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStrikePrice;
      TextView tvStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikePrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvValidityText;
      TextView tvValidityText = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityText == null) {
        break missingId;
      }

      id = R.id.tvViewDetails;
      TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Only the root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException after all eighteen lookups succeed.
      return new RowComboPurchaseBinding((ConstraintLayout) rootView, appCompatImageView5,
          btnDownloadInvoice, btnEnrollNow, guideline4, layoutFree, layoutPriceBook, tvComboName,
          tvDiscountCoupon, tvEnrollNow, tvFreeTag, tvLblPrice, tvOrderInfo, tvPrice, tvStrikePrice,
          tvTag, tvValidityText, tvViewDetails, view4);
    }
    // Only reachable through break; getResourceName turns the failing int ID into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
