/*
 * Gives typed access to the views of the alert_reward_success layout, rooted at a
 * ConstraintLayout. Either inflate overload inflates the layout, attaches it to a parent only on
 * request, and passes the root to bind. bind resolves eleven children by id in a fixed order and
 * either builds the binding or throws, naming the first child it could not find.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class AlertRewardSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * A Guideline is a ConstraintLayout positioning helper, yet bind still requires it under its id
   * like the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearProgressIndicator loader;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialTextView tvMainTitle;

  @NonNull
  public final MaterialTextView tvSubTitle;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Stores each argument as given with no checks; bind supplies only non-null, correctly typed
   * views.
   */
  public AlertRewardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit,
      @NonNull Guideline guideline, @NonNull ImageView ivCash, @NonNull ImageView ivClose,
      @NonNull View line, @NonNull LinearProgressIndicator loader,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialTextView tvMainTitle,
      @NonNull MaterialTextView tvSubTitle, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.guideline = guideline;
    this.ivCash = ivCash;
    this.ivClose = ivClose;
    this.line = line;
    this.loader = loader;
    this.materialCardView = materialCardView;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout and returns the same
   * root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static AlertRewardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching, when requested, happens through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.alert_reward_success, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; that cast is made only in the final constructor call, so
   * a root of another type fails there after all eleven lookups succeed.
   */
  @NonNull
  public static AlertRewardSuccessBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its id.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still names the view that failed.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivCash;
      ImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      MaterialTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MaterialTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AlertRewardSuccessBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          guideline, ivCash, ivClose, line, loader, materialCardView, tvMainTitle, tvSubTitle,
          tvTitle);
    }
    // For example, if ivClose were absent, id would hold R.id.ivClose and the message would end
    // with ":id/ivClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
