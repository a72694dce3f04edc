/*
 * Holds typed references to the coupon screen's views so callers use fields instead of repeated id
 * lookups. A caller either inflates the layout through one of the inflate methods, which finish in
 * bind, or passes an already inflated root straight to bind. bind looks up each required id
 * beneath the root in a fixed order and fails on the first one that is absent. The view with id
 * toolbar_ is wrapped in its own ToolbarBinding. Every field is final and is set only in the
 * constructor.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityCouponsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it was given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout cvBanner;

  @NonNull
  public final ConstraintLayout cvNoCoupons;

  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivNoCoupons;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final MaterialTextView textCouponError;

  /**
   * A nested binding rather than a plain view: it is built from the view with id toolbar_ and
   * gives typed access to that included layout's own children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvLblCheckAgain;

  @NonNull
  public final MaterialTextView tvLblCoupons;

  @NonNull
  public final MaterialTextView tvLblNoCoupons;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvVerifyCoupon;

  public ActivityCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout cvBanner,
      @NonNull ConstraintLayout cvNoCoupons, @NonNull EditText etCoupon,
      @NonNull ImageView imageView2, @NonNull ImageView ivNoCoupons,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView rvCoupons,
      @NonNull MaterialTextView textCouponError, @NonNull ToolbarBinding toolbar,
      @NonNull MaterialTextView tvLblCheckAgain, @NonNull MaterialTextView tvLblCoupons,
      @NonNull MaterialTextView tvLblNoCoupons, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvVerifyCoupon) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.cvBanner = cvBanner;
    this.cvNoCoupons = cvNoCoupons;
    this.etCoupon = etCoupon;
    this.imageView2 = imageView2;
    this.ivNoCoupons = ivNoCoupons;
    this.progress = progress;
    this.rvCoupons = rvCoupons;
    this.textCouponError = textCouponError;
    this.toolbar = toolbar;
    this.tvLblCheckAgain = tvLblCheckAgain;
    this.tvLblCoupons = tvLblCoupons;
    this.tvLblNoCoupons = tvLblNoCoupons;
    this.tvName = tvName;
    this.tvVerifyCoupon = tvVerifyCoupon;
  }

  /**
   * Returns the root the binding was built from, which is the view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params that suit that
    // parent without adding the view. addView below does the attaching, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before it searches, so a break leaves id naming the view that was not
    // found. When several views are missing, this order decides which id is reported.
    missingId: {
      id = R.id.clEdit;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is assigned to the declared type, so a view of the wrong class fails at this
      // assignment.
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cvBanner;
      ConstraintLayout cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.cvNoCoupons;
      ConstraintLayout cvNoCoupons = ViewBindings.findChildViewById(rootView, id);
      if (cvNoCoupons == null) {
        break missingId;
      }

      id = R.id.etCoupon;
      EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivNoCoupons;
      ImageView ivNoCoupons = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCoupons == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvCoupons;
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      id = R.id.textCouponError;
      MaterialTextView textCouponError = ViewBindings.findChildViewById(rootView, id);
      if (textCouponError == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // Reached only once toolbar_ exists. The children of the included layout are resolved by
      // ToolbarBinding.bind, not here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.tvLblCheckAgain;
      MaterialTextView tvLblCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvLblCheckAgain == null) {
        break missingId;
      }

      id = R.id.tvLblCoupons;
      MaterialTextView tvLblCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvLblCoupons == null) {
        break missingId;
      }

      id = R.id.tvLblNoCoupons;
      MaterialTextView tvLblNoCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvLblNoCoupons == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVerifyCoupon;
      MaterialTextView tvVerifyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCoupon == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityCouponsBinding((ConstraintLayout) rootView, clEdit, cvBanner, cvNoCoupons,
          etCoupon, imageView2, ivNoCoupons, progress, rvCoupons, textCouponError, binding_toolbar,
          tvLblCheckAgain, tvLblCoupons, tvLblNoCoupons, tvName, tvVerifyCoupon);
    }
    // Example: if cvBanner is absent, id holds R.id.cvBanner here and the message ends with its
    // name in package:id/cvBanner form. Throwing instead of returning means a caller never
    // receives a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
