/*
 * Binds a redeem card whose root is a ConstraintLayout. There is no inflate method, so the card is
 * bound from a view already in a tree, as ActivitySearchBinding does for its llNoResult block.
 * bind checks the button, the image and the two texts by id and throws a NullPointerException
 * naming the first one missing.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RedeemCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRedeem;

  /**
   * Same object as rootView: bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvHeading;

  public RedeemCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRedeem,
      @NonNull ConstraintLayout container, @NonNull ImageView ivView,
      @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView tvHeading) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.container = container;
    this.ivView = ivView;
    this.tvDesc = tvDesc;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      // The root is cast after btnRedeem is found but before the other lookups, so a
      // non-ConstraintLayout root fails with ClassCastException even when ivView is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivView;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      MaterialTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // rootView and container receive the same object, cast twice.
      return new RedeemCardBinding((ConstraintLayout) rootView, btnRedeem, container, ivView, tvDesc,
          tvHeading);
    }
    // Names the missing view by the resource name of the id that was being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
