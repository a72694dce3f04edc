/*
 * Binds the test-instructions layout to typed fields: a submit LoadingButton, consent checkbox,
 * language spinner, text and error views, a loader, a scroll view, a ConstraintLayout Group and an
 * included toolbar. Both inflate overloads create the layout and pass its root to bind. bind
 * resolves every required child by ID in a fixed order, wraps the toolbar include in
 * ToolbarBinding, casts the root to ConstraintLayout and calls the constructor. A missing child
 * ends binding with a NullPointerException naming that resource, so a returned instance holds
 * every looked-up view non-null.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;
import co.talvelin.dvgdi.presentation.components.MaterialSpinner;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTestInstructionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LoadingButton btnSubmit;

  @NonNull
  public final MaterialCheckBox cbConsent;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group is found like any other view; changing its visibility applies to the
   * views it references, which the layout file lists.
   */
  @NonNull
  public final Group groupTestInstructions;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final ScrollView scrollViewTop;

  @NonNull
  public final MaterialSpinner spnLanguage;

  /**
   * Nested binding built from the view under R.id.toolbar_, not R.id.toolbar; ToolbarBinding.bind
   * resolves its inner views.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvConsent;

  @NonNull
  public final MaterialTextView tvConsentError;

  @NonNull
  public final MaterialTextView tvInfo;

  @NonNull
  public final MaterialTextView tvInstructions;

  @NonNull
  public final MaterialTextView tvLanguage;

  @NonNull
  public final MaterialTextView tvLanguageError;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNote;

  /**
   * Stores the nineteen views and the nested toolbar binding exactly as given; only bind checks
   * them for null before calling this.
   */
  public ActivityTestInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnSubmit, @NonNull MaterialCheckBox cbConsent,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clMain, @NonNull View divider,
      @NonNull Group groupTestInstructions, @NonNull CircularProgressIndicator loader,
      @NonNull ScrollView scrollViewTop, @NonNull MaterialSpinner spnLanguage,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialTextView tvConsent,
      @NonNull MaterialTextView tvConsentError, @NonNull MaterialTextView tvInfo,
      @NonNull MaterialTextView tvInstructions, @NonNull MaterialTextView tvLanguage,
      @NonNull MaterialTextView tvLanguageError, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNote) {
    this.root = rootView;
    this.btnSubmit = btnSubmit;
    this.cbConsent = cbConsent;
    this.clButton = clButton;
    this.clMain = clMain;
    this.divider = divider;
    this.groupTestInstructions = groupTestInstructions;
    this.loader = loader;
    this.scrollViewTop = scrollViewTop;
    this.spnLanguage = spnLanguage;
    this.toolbar = toolbar;
    this.tvConsent = tvConsent;
    this.tvConsentError = tvConsentError;
    this.tvInfo = tvInfo;
    this.tvInstructions = tvInstructions;
    this.tvLanguage = tvLanguage;
    this.tvLanguageError = tvLanguageError;
    this.tvName = tvName;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTestInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not applied; prefer the
    // three-argument overload when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestInstructionsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so on a break it holds the first missing ID; e.g. if
    // btnSubmit and cbConsent are found but clButton is not, the message names clButton and later
    // views are not checked.
    missingId: {
      id = R.id.btnSubmit;
      LoadingButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbConsent;
      MaterialCheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupTestInstructions;
      // The Group must exist in the view hierarchy under this ID, or binding stops here like any
      // other missing view.
      Group groupTestInstructions = ViewBindings.findChildViewById(rootView, id);
      if (groupTestInstructions == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.scrollViewTop;
      ScrollView scrollViewTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewTop == null) {
        break missingId;
      }

      id = R.id.spnLanguage;
      MaterialSpinner spnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spnLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      // The include is found as a plain View first so its absence is reported under R.id.toolbar_
      // before ToolbarBinding.bind runs.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvConsent;
      MaterialTextView tvConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent == null) {
        break missingId;
      }

      id = R.id.tvConsentError;
      MaterialTextView tvConsentError = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentError == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      MaterialTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguageError;
      MaterialTextView tvLanguageError = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageError == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNote;
      MaterialTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below rootView; a
      // non-ConstraintLayout root throws ClassCastException here after all children were found.
      return new ActivityTestInstructionsBinding((ConstraintLayout) rootView, btnSubmit, cbConsent,
          clButton, clMain, divider, groupTestInstructions, loader, scrollViewTop, spnLanguage,
          binding_toolbar, tvConsent, tvConsentError, tvInfo, tvInstructions, tvLanguage,
          tvLanguageError, tvName, tvNote);
    }
    // getResourceName gives the package:type/entry name for the ID left in id, so the message
    // names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
