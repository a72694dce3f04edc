/*
 * Holds direct references to the login screen's views. It gets them either by inflating
 * activity_login or by binding a tree that is already inflated. Both inflate overloads end in
 * bind, which looks up seven child views by id in a fixed order and stops at the first one that is
 * absent. When all seven are found, bind casts the root and passes it with the views to the
 * constructor. Callers then reach the views through the public final fields and give getRoot to
 * the host.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding representation of the login activity's layout, {@code activity_login.xml}.
 */
public final class ActivityLoginBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Bound from R.id.btnSubmit; like every field here, it is set once in the constructor and never
   * reassigned.
   */
  public final LoadingButton submitButton;

  public final TextInputEditText mobileNumberInput;

  public final AppCompatImageView appLogo;

  public final AppCompatImageView loginIcon;

  public final TextInputLayout mobileNumberLayout;

  public final MaterialTextView exploreLabel;

  public final MaterialTextView getLoggedLabel;

  /**
   * Arguments are assigned purely by position, so bind must pass the views in this same order;
   * swapping the two image views or the two text views would still compile but would wire the
   * wrong views.
   */
  public ActivityLoginBinding(ConstraintLayout root, LoadingButton button,
      TextInputEditText mobileNumberInput, AppCompatImageView imageView,
      AppCompatImageView imageView2, TextInputLayout mobileNumberLayout,
      MaterialTextView textView, MaterialTextView textView2) {
    this.root = root;
    this.submitButton = button;
    this.mobileNumberInput = mobileNumberInput;
    this.appLogo = imageView;
    this.loginIcon = imageView2;
    this.mobileNumberLayout = mobileNumberLayout;
    this.exploreLabel = textView;
    this.getLoggedLabel = textView2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent and no attachment, so the inflated root gets no layout params from a
   * parent.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent, while the separate addView below does the attaching; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      TextInputEditText mobileNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberInput == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      AppCompatImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.tilMobileNumber;
      TextInputLayout mobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.tvLblExplore;
      MaterialTextView exploreLabel = ViewBindings.findChildViewById(rootView, id);
      if (exploreLabel == null) {
        break missingId;
      }

      id = R.id.tvLblGetLogged;
      MaterialTextView getLoggedLabel = ViewBindings.findChildViewById(rootView, id);
      if (getLoggedLabel == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException even when every child was found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, submitButton, mobileNumberInput,
          appLogo, loginIcon, mobileNumberLayout, exploreLabel, getLoggedLabel);
    }
    // Reached only through break, so id still holds the id of the lookup that returned null; for
    // example, if btnSubmit is present but etMobileNumber is not, the message names
    // etMobileNumber's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
