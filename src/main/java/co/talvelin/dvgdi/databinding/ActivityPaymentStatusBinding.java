/*
 * Gathers nine named children of the activity_payment_status layout into one object whose root is
 * a ConstraintLayout: a button, a nested ConstraintLayout, a card, an image, four text views and a
 * plain View. Both inflate methods produce a view tree and hand it to bind, which does all the
 * lookups. bind can also be called on its own with a tree inflated elsewhere. The fields are final
 * and set only in the constructor, so they keep pointing at the views of the tree given to bind.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPaymentStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialTextView textPaymentRefNo;

  @NonNull
  public final MaterialTextView textPaymentStatus;

  @NonNull
  public final MaterialTextView textPaymentStatusDesc;

  @NonNull
  public final MaterialTextView textQuery;

  /**
   * Typed as plain View, so the lookup succeeds whatever widget class carries R.id.view in the
   * layout.
   */
  @NonNull
  public final View view;

  public ActivityPaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ConstraintLayout clPayment,
      @NonNull MaterialCardView cvImage, @NonNull AppCompatImageView ivImage,
      @NonNull MaterialTextView textPaymentRefNo, @NonNull MaterialTextView textPaymentStatus,
      @NonNull MaterialTextView textPaymentStatusDesc, @NonNull MaterialTextView textQuery,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clPayment = clPayment;
    this.cvImage = cvImage;
    this.ivImage = ivImage;
    this.textPaymentRefNo = textPaymentRefNo;
    this.textPaymentStatus = textPaymentStatus;
    this.textPaymentStatusDesc = textPaymentStatusDesc;
    this.textQuery = textQuery;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root layout attributes are not turned into
    // LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so bind receives the layout's own root
    // rather than the parent, and the parent adds it below. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Nine lookups run in field order. The first one that returns null breaks out with id still
    // holding that view's id and skips the constructor. With clPayment missing, for example, id
    // stays R.id.clPayment and the seven views after it are never searched.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.clPayment;
      ConstraintLayout clPayment = ViewBindings.findChildViewById(rootView, id);
      if (clPayment == null) {
        break missingId;
      }

      id = R.id.cvImage;
      MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.textPaymentRefNo;
      MaterialTextView textPaymentRefNo = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentRefNo == null) {
        break missingId;
      }

      id = R.id.textPaymentStatus;
      MaterialTextView textPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatus == null) {
        break missingId;
      }

      id = R.id.textPaymentStatusDesc;
      MaterialTextView textPaymentStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatusDesc == null) {
        break missingId;
      }

      id = R.id.textQuery;
      MaterialTextView textQuery = ViewBindings.findChildViewById(rootView, id);
      if (textQuery == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to ConstraintLayout ties bind to layouts whose root is that class; any other root
      // class throws ClassCastException here.
      return new ActivityPaymentStatusBinding((ConstraintLayout) rootView, btnAction, clPayment,
          cvImage, ivImage, textPaymentRefNo, textPaymentStatus, textPaymentStatusDesc, textQuery,
          view);
    }
    // Turns the numeric id into its resource name so the NullPointerException message says which
    // required view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
