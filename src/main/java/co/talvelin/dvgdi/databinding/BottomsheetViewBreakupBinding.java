/*
 * Binds the bottomsheet_view_breakup layout to typed, final view fields, all found by plain ID
 * lookups under a ConstraintLayout root. Both inflate overloads end in bind, and bind can also
 * wrap a root that already exists. bind checks nineteen children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it passes all of them to a
 * constructor that only stores them.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

/**
 * Every field is final and assigned once, so the binding always reflects the tree passed to bind;
 * a different tree needs a new binding.
 */
public final class BottomsheetViewBreakupBinding implements ViewBinding {
  /**
   * The top of the bound tree, which getRoot returns; it is only cast, never looked up, so it is
   * not among the IDs bind can report missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivPaymentModeIcon;

  @NonNull
  public final ConstraintLayout layoutPaymentMode;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvLabelCouponDiscount;

  @NonNull
  public final TextView tvLabelDiscountAmount;

  @NonNull
  public final TextView tvLabelReferEarnBonus;

  @NonNull
  public final TextView tvNetPaid;

  @NonNull
  public final TextView tvPaymentModeAmount;

  @NonNull
  public final TextView tvPaymentModeDisplayText;

  @NonNull
  public final TextView tvReferEarnBonus;

  /**
   * view5 and view6 are typed as plain View, so bind accepts a view of any class under their IDs
   * and no cast can fail for them.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Only assigns its arguments and checks none of them, so a caller other than bind must supply
   * all twenty views, in this order.
   */
  public BottomsheetViewBreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivPaymentModeIcon, @NonNull ConstraintLayout layoutPaymentMode,
      @NonNull TextView textView17, @NonNull TextView textView28,
      @NonNull TextView tvCouponDiscount, @NonNull TextView tvCourseName,
      @NonNull TextView tvDiscountAmount, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvLabelCouponDiscount, @NonNull TextView tvLabelDiscountAmount,
      @NonNull TextView tvLabelReferEarnBonus, @NonNull TextView tvNetPaid,
      @NonNull TextView tvPaymentModeAmount, @NonNull TextView tvPaymentModeDisplayText,
      @NonNull TextView tvReferEarnBonus, @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.constraintLayout6 = constraintLayout6;
    this.ivClose = ivClose;
    this.ivPaymentModeIcon = ivPaymentModeIcon;
    this.layoutPaymentMode = layoutPaymentMode;
    this.textView17 = textView17;
    this.textView28 = textView28;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCourseName = tvCourseName;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvFinalPrice = tvFinalPrice;
    this.tvLabelCouponDiscount = tvLabelCouponDiscount;
    this.tvLabelDiscountAmount = tvLabelDiscountAmount;
    this.tvLabelReferEarnBonus = tvLabelReferEarnBonus;
    this.tvNetPaid = tvNetPaid;
    this.tvPaymentModeAmount = tvPaymentModeAmount;
    this.tvPaymentModeDisplayText = tvPaymentModeDisplayText;
    this.tvReferEarnBonus = tvReferEarnBonus;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Returns the root stored at construction, which is the view a caller should display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false.
   */
  @NonNull
  public static BottomsheetViewBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so inflate returns the layout's own root, and a non-null
   * parent only supplies layout params; attaching happens afterwards by addView, so attachToParent
   * true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static BottomsheetViewBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_view_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before looking it up, so on the first null the labelled block exits with id
   * naming that view and the later lookups never run. For example, if tvCourseName is absent, the
   * exception names tvCourseName, and tvDiscountAmount through view6 are never checked.
   */
  @NonNull
  public static BottomsheetViewBreakupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // findChildViewById searches the descendants of rootView and returns null when none matches;
      // because the result is cast to the local's type, a view of the wrong class under this ID
      // throws a ClassCastException rather than taking the missing-view path.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPaymentModeIcon;
      ImageView ivPaymentModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentModeIcon == null) {
        break missingId;
      }

      id = R.id.layoutPaymentMode;
      ConstraintLayout layoutPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMode == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.tvCouponDiscount;
      TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvLabelCouponDiscount;
      TextView tvLabelCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvLabelDiscountAmount;
      TextView tvLabelDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvLabelReferEarnBonus;
      TextView tvLabelReferEarnBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReferEarnBonus == null) {
        break missingId;
      }

      id = R.id.tvNetPaid;
      TextView tvNetPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPaid == null) {
        break missingId;
      }

      id = R.id.tvPaymentModeAmount;
      TextView tvPaymentModeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentModeDisplayText;
      TextView tvPaymentModeDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeDisplayText == null) {
        break missingId;
      }

      id = R.id.tvReferEarnBonus;
      TextView tvReferEarnBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvReferEarnBonus == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found, so a
      // root of the wrong type with all its children present fails at this point and not earlier.
      return new BottomsheetViewBreakupBinding((ConstraintLayout) rootView, constraintLayout6, ivClose,
          ivPaymentModeIcon, layoutPaymentMode, textView17, textView28, tvCouponDiscount,
          tvCourseName, tvDiscountAmount, tvFinalPrice, tvLabelCouponDiscount,
          tvLabelDiscountAmount, tvLabelReferEarnBonus, tvNetPaid, tvPaymentModeAmount,
          tvPaymentModeDisplayText, tvReferEarnBonus, view5, view6);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // failed id, and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
