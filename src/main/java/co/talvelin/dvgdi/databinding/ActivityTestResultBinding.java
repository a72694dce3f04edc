/*
 * Binds the test-result layout, exposing its buttons, containers, ConstraintLayout helpers,
 * indicators, lists, a spinner, many text views and a nested toolbar binding as public final
 * fields. Inflation always ends in bind, which resolves each id in a fixed alphabetical order and
 * either builds the binding or throws with the first missing id. Fields are set once in the
 * constructor and never change, so the binding is a fixed snapshot of the views under one root.
 * Callers must keep the layout resource and these lookups in step, because a removed or renamed id
 * makes bind fail at runtime rather than at compile time.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.MaterialSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTestResultBinding implements ViewBinding {
  /**
   * Same object getRoot returns. bind casts the view it is given to ConstraintLayout, so the
   * layout's outermost element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReAttempt;

  @NonNull
  public final MaterialButton btnSolution;

  @NonNull
  public final ConstraintLayout clLoaderScoreDetails;

  @NonNull
  public final ConstraintLayout clLoaderScoreList;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMarks;

  @NonNull
  public final ConstraintLayout clResult;

  /**
   * ConstraintLayout Group helper, which applies a visibility change to all the views it
   * references at once. It is a View subclass, so bind finds and checks it like any other view.
   */
  @NonNull
  public final Group groupScoreDetails;

  /**
   * Invisible positioning helper inside a ConstraintLayout. It is still a required lookup, so
   * deleting it from the layout makes bind throw even though nothing is drawn for it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCorrect;

  @NonNull
  public final ImageView ivIncorrect;

  @NonNull
  public final ImageView ivMarks;

  @NonNull
  public final ImageView ivTimeSpent;

  @NonNull
  public final ImageView ivUnattempted;

  /**
   * Circular progress indicator, while loaderScoreList is a linear one. The two are distinct views
   * with distinct ids and types.
   */
  @NonNull
  public final CircularProgressIndicator loaderScoreDetail;

  @NonNull
  public final LinearProgressIndicator loaderScoreList;

  @NonNull
  public final RecyclerView rvAttempt;

  @NonNull
  public final RecyclerView rvSection;

  /**
   * Project component type. The generic lookup assigns the found view to this type, so the XML
   * element must be this class or a subclass, or the assignment throws a ClassCastException.
   */
  @NonNull
  public final MaterialSpinner spnChoice;

  /**
   * Nested binding for the included layout whose id is toolbar_, with a trailing underscore. Its
   * views are reached through its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvCorrectLabel;

  @NonNull
  public final MaterialTextView tvCorrectValue;

  @NonNull
  public final MaterialTextView tvIncorrectLabel;

  @NonNull
  public final MaterialTextView tvIncorrectValue;

  @NonNull
  public final MaterialTextView tvLoaderScoreDetail;

  @NonNull
  public final MaterialTextView tvMarksLabel;

  @NonNull
  public final MaterialTextView tvMarksValue;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvTimeSpentLabel;

  @NonNull
  public final MaterialTextView tvTimeSpentValue;

  @NonNull
  public final MaterialTextView tvUnattemptedLabel;

  @NonNull
  public final MaterialTextView tvUnattemptedValue;

  /**
   * Parameters are in alphabetical order of field name, with rootView first. No argument is
   * checked, so only bind guarantees that every reference is non-null and belongs to this layout.
   */
  public ActivityTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReAttempt, @NonNull MaterialButton btnSolution,
      @NonNull ConstraintLayout clLoaderScoreDetails, @NonNull ConstraintLayout clLoaderScoreList,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMarks,
      @NonNull ConstraintLayout clResult, @NonNull Group groupScoreDetails,
      @NonNull Guideline guideline, @NonNull ImageView ivCorrect, @NonNull ImageView ivIncorrect,
      @NonNull ImageView ivMarks, @NonNull ImageView ivTimeSpent, @NonNull ImageView ivUnattempted,
      @NonNull CircularProgressIndicator loaderScoreDetail,
      @NonNull LinearProgressIndicator loaderScoreList, @NonNull RecyclerView rvAttempt,
      @NonNull RecyclerView rvSection, @NonNull MaterialSpinner spnChoice,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialTextView tvCorrectLabel,
      @NonNull MaterialTextView tvCorrectValue, @NonNull MaterialTextView tvIncorrectLabel,
      @NonNull MaterialTextView tvIncorrectValue, @NonNull MaterialTextView tvLoaderScoreDetail,
      @NonNull MaterialTextView tvMarksLabel, @NonNull MaterialTextView tvMarksValue,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvTimeSpentLabel,
      @NonNull MaterialTextView tvTimeSpentValue, @NonNull MaterialTextView tvUnattemptedLabel,
      @NonNull MaterialTextView tvUnattemptedValue) {
    this.rootView = rootView;
    this.btnReAttempt = btnReAttempt;
    this.btnSolution = btnSolution;
    this.clLoaderScoreDetails = clLoaderScoreDetails;
    this.clLoaderScoreList = clLoaderScoreList;
    this.clMain = clMain;
    this.clMarks = clMarks;
    this.clResult = clResult;
    this.groupScoreDetails = groupScoreDetails;
    this.guideline = guideline;
    this.ivCorrect = ivCorrect;
    this.ivIncorrect = ivIncorrect;
    this.ivMarks = ivMarks;
    this.ivTimeSpent = ivTimeSpent;
    this.ivUnattempted = ivUnattempted;
    this.loaderScoreDetail = loaderScoreDetail;
    this.loaderScoreList = loaderScoreList;
    this.rvAttempt = rvAttempt;
    this.rvSection = rvSection;
    this.spnChoice = spnChoice;
    this.toolbar = toolbar;
    this.tvCorrectLabel = tvCorrectLabel;
    this.tvCorrectValue = tvCorrectValue;
    this.tvIncorrectLabel = tvIncorrectLabel;
    this.tvIncorrectValue = tvIncorrectValue;
    this.tvLoaderScoreDetail = tvLoaderScoreDetail;
    this.tvMarksLabel = tvMarksLabel;
    this.tvMarksValue = tvMarksValue;
    this.tvName = tvName;
    this.tvTimeSpentLabel = tvTimeSpentLabel;
    this.tvTimeSpentValue = tvTimeSpentValue;
    this.tvUnattemptedLabel = tvUnattemptedLabel;
    this.tvUnattemptedValue = tvUnattemptedValue;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attachment. The root then has no layout params
   * from a container until it is added somewhere.
   */
  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, but the parent is still passed so the root's layout
    // params are derived from it. Attachment happens only in the next step.
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this call
      // throws before bind runs.
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, never on the parent, so a view with the same id
    // elsewhere in the parent cannot be picked up.
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Each lookup sets id first and leaves the block at the first null. Views after a failure are
    // not looked up at all, so only one missing id is ever reported.
    missingId: {
      id = R.id.btnReAttempt;
      // findChildViewById searches the root's descendants but not the root itself. It returns null
      // when no descendant has the id.
      AppCompatButton btnReAttempt = ViewBindings.findChildViewById(rootView, id);
      if (btnReAttempt == null) {
        break missingId;
      }

      id = R.id.btnSolution;
      MaterialButton btnSolution = ViewBindings.findChildViewById(rootView, id);
      if (btnSolution == null) {
        break missingId;
      }

      id = R.id.clLoaderScoreDetails;
      ConstraintLayout clLoaderScoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (clLoaderScoreDetails == null) {
        break missingId;
      }

      id = R.id.clLoaderScoreList;
      ConstraintLayout clLoaderScoreList = ViewBindings.findChildViewById(rootView, id);
      if (clLoaderScoreList == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMarks;
      ConstraintLayout clMarks = ViewBindings.findChildViewById(rootView, id);
      if (clMarks == null) {
        break missingId;
      }

      id = R.id.clResult;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.groupScoreDetails;
      // Group is found through the same lookup as ordinary views, so a Group missing from the
      // layout is reported just like a missing widget.
      Group groupScoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreDetails == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivCorrect;
      ImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.ivIncorrect;
      ImageView ivIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivIncorrect == null) {
        break missingId;
      }

      id = R.id.ivMarks;
      ImageView ivMarks = ViewBindings.findChildViewById(rootView, id);
      if (ivMarks == null) {
        break missingId;
      }

      id = R.id.ivTimeSpent;
      ImageView ivTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSpent == null) {
        break missingId;
      }

      id = R.id.ivUnattempted;
      ImageView ivUnattempted = ViewBindings.findChildViewById(rootView, id);
      if (ivUnattempted == null) {
        break missingId;
      }

      id = R.id.loaderScoreDetail;
      CircularProgressIndicator loaderScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (loaderScoreDetail == null) {
        break missingId;
      }

      id = R.id.loaderScoreList;
      LinearProgressIndicator loaderScoreList = ViewBindings.findChildViewById(rootView, id);
      if (loaderScoreList == null) {
        break missingId;
      }

      id = R.id.rvAttempt;
      RecyclerView rvAttempt = ViewBindings.findChildViewById(rootView, id);
      if (rvAttempt == null) {
        break missingId;
      }

      id = R.id.rvSection;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.spnChoice;
      // If the element under this id is a different view class, the generic return value fails to
      // fit this type and a ClassCastException is thrown instead of the missing-view error.
      MaterialSpinner spnChoice = ViewBindings.findChildViewById(rootView, id);
      if (spnChoice == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      // The id carries a trailing underscore. The view is fetched as a plain View because it is
      // the root of an included layout, not a known widget type.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding, which resolves that layout's children before
      // this binding is built.
      ToolbarBinding binding_toolbar_ = ToolbarBinding.bind(toolbar_);

      id = R.id.tvCorrectLabel;
      MaterialTextView tvCorrectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectLabel == null) {
        break missingId;
      }

      id = R.id.tvCorrectValue;
      MaterialTextView tvCorrectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectValue == null) {
        break missingId;
      }

      id = R.id.tvIncorrectLabel;
      MaterialTextView tvIncorrectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectLabel == null) {
        break missingId;
      }

      id = R.id.tvIncorrectValue;
      MaterialTextView tvIncorrectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectValue == null) {
        break missingId;
      }

      id = R.id.tvLoaderScoreDetail;
      MaterialTextView tvLoaderScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoaderScoreDetail == null) {
        break missingId;
      }

      id = R.id.tvMarksLabel;
      MaterialTextView tvMarksLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarksLabel == null) {
        break missingId;
      }

      id = R.id.tvMarksValue;
      MaterialTextView tvMarksValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarksValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTimeSpentLabel;
      MaterialTextView tvTimeSpentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpentLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeSpentValue;
      MaterialTextView tvTimeSpentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpentValue == null) {
        break missingId;
      }

      id = R.id.tvUnattemptedLabel;
      MaterialTextView tvUnattemptedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnattemptedLabel == null) {
        break missingId;
      }

      id = R.id.tvUnattemptedValue;
      MaterialTextView tvUnattemptedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnattemptedValue == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's alphabetical order. Many share the
      // MaterialTextView or ImageView type, so swapping two of them would compile and quietly bind
      // the wrong view.
      return new ActivityTestResultBinding((ConstraintLayout) rootView, btnReAttempt, btnSolution,
          clLoaderScoreDetails, clLoaderScoreList, clMain, clMarks, clResult, groupScoreDetails,
          guideline, ivCorrect, ivIncorrect, ivMarks, ivTimeSpent, ivUnattempted, loaderScoreDetail,
          loaderScoreList, rvAttempt, rvSection, spnChoice, binding_toolbar_, tvCorrectLabel,
          tvCorrectValue, tvIncorrectLabel, tvIncorrectValue, tvLoaderScoreDetail, tvMarksLabel,
          tvMarksValue, tvName, tvTimeSpentLabel, tvTimeSpentValue, tvUnattemptedLabel,
          tvUnattemptedValue);
    }
    // Turns the numeric id into its qualified name for the message. If tvName were absent, the
    // message would end with id/tvName, and every earlier id would have been found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the id, so finding which layout failed depends on the stack trace
    // showing this binding's bind method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
