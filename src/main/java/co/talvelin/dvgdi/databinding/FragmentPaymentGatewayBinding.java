/*
 * Binds the views of the fragment_payment_gateway layout, whose root ConstraintLayout is exposed
 * both as rootView and as rootContainer. The inflate overloads inflate the layout and hand the
 * root to bind, which looks up five children by id, takes rootContainer from the root itself, and
 * builds the binding or throws naming the first child it could not find.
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
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPaymentGatewayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LoadingButton from this app's presentation package; bind requires the view under this id to
   * be that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final LoadingButton btPayNow;

  @NonNull
  public final MaterialCardView cvOtherPayment;

  @NonNull
  public final MaterialTextView lblOtherPayment;

  /**
   * The same object as rootView; bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CircularProgressIndicator progressMain;

  @NonNull
  public final MaterialTextView tvConvenienceFee;

  public FragmentPaymentGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btPayNow, @NonNull MaterialCardView cvOtherPayment,
      @NonNull MaterialTextView lblOtherPayment, @NonNull ConstraintLayout rootContainer,
      @NonNull CircularProgressIndicator progressMain, @NonNull MaterialTextView tvConvenienceFee) {
    this.rootView = rootView;
    this.btPayNow = btPayNow;
    this.cvOtherPayment = cvOtherPayment;
    this.lblOtherPayment = lblOtherPayment;
    this.rootContainer = rootContainer;
    this.progressMain = progressMain;
    this.tvConvenienceFee = tvConvenienceFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater for layout params but never attached there; attachment happens
   * only through addView when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentPaymentGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentGatewayBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its id.
    int id;
    missingId: {
      id = R.id.btPayNow;
      LoadingButton btPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btPayNow == null) {
        break missingId;
      }

      id = R.id.cvOtherPayment;
      MaterialCardView cvOtherPayment = ViewBindings.findChildViewById(rootView, id);
      if (cvOtherPayment == null) {
        break missingId;
      }

      id = R.id.lblOtherPayment;
      MaterialTextView lblOtherPayment = ViewBindings.findChildViewById(rootView, id);
      if (lblOtherPayment == null) {
        break missingId;
      }

      // Cast placed among the lookups: if the root is not a ConstraintLayout, ClassCastException
      // is thrown here before progressMain is looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.progressMain;
      CircularProgressIndicator progressMain = ViewBindings.findChildViewById(rootView, id);
      if (progressMain == null) {
        break missingId;
      }

      id = R.id.tvConvenienceFee;
      MaterialTextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFee == null) {
        break missingId;
      }

      return new FragmentPaymentGatewayBinding((ConstraintLayout) rootView, btPayNow,
          cvOtherPayment, lblOtherPayment, rootContainer, progressMain, tvConvenienceFee);
    }
    // For example, if progressMain were absent, id would hold R.id.progressMain and the message
    // would end with ":id/progressMain".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
