/*
 * Binds the quiz screen layout to typed fields for its root and 27 child views. Only bind() is
 * offered, so the caller supplies an already inflated tree. bind() finds every child by id in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names that
 * id. Only when all are present does it cast the root to ConstraintLayout and build the binding.
 * The instance holds the views and does no other work.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.MaterialSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class QuizScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view with this id may be any ImageView subclass, whatever its
   * name suggests.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnSubmitSection;

  @NonNull
  public final MaterialButton btnSubmitTest;

  @NonNull
  public final ConstraintLayout clFooterQuestion;

  @NonNull
  public final ConstraintLayout clFooterSolution;

  @NonNull
  public final ConstraintLayout clNumbers;

  @NonNull
  public final ConstraintLayout clSolution;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted without a narrower cast.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from R.id.divider_1; the field name drops the underscore, so search the layout for
   * divider_1.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final RecyclerView rvQuestions;

  /**
   * MaterialSpinner is the project's own view class from presentation.components; the element with
   * this id must be that class or a subclass, or bind() throws ClassCastException.
   */
  @NonNull
  public final MaterialSpinner spnSection;

  @NonNull
  public final MaterialTextView tvAnswered;

  @NonNull
  public final MaterialTextView tvAnsweredNumber;

  @NonNull
  public final MaterialTextView tvChoose;

  @NonNull
  public final MaterialTextView tvCorrect;

  @NonNull
  public final MaterialTextView tvIncorrect;

  @NonNull
  public final MaterialTextView tvMarked;

  @NonNull
  public final MaterialTextView tvMarkedAndAnswered;

  @NonNull
  public final MaterialTextView tvMarkedAndAnsweredNumber;

  @NonNull
  public final MaterialTextView tvMarkedNumber;

  @NonNull
  public final MaterialTextView tvNotAnswered;

  @NonNull
  public final MaterialTextView tvNotAnsweredNumber;

  @NonNull
  public final MaterialTextView tvNotVisited;

  @NonNull
  public final MaterialTextView tvNotVisitedNumber;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUnattempted;

  @NonNull
  public final MaterialTextView tvViewInstructions;

  /**
   * Takes the root and the 27 children in field order and stores them without checks. A direct
   * caller must pass views from one tree, which bind() ensures by finding them all under one root.
   */
  public QuizScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnSubmitSection, @NonNull MaterialButton btnSubmitTest,
      @NonNull ConstraintLayout clFooterQuestion, @NonNull ConstraintLayout clFooterSolution,
      @NonNull ConstraintLayout clNumbers, @NonNull ConstraintLayout clSolution,
      @NonNull View divider, @NonNull View divider1, @NonNull RecyclerView rvQuestions,
      @NonNull MaterialSpinner spnSection, @NonNull MaterialTextView tvAnswered,
      @NonNull MaterialTextView tvAnsweredNumber, @NonNull MaterialTextView tvChoose,
      @NonNull MaterialTextView tvCorrect, @NonNull MaterialTextView tvIncorrect,
      @NonNull MaterialTextView tvMarked, @NonNull MaterialTextView tvMarkedAndAnswered,
      @NonNull MaterialTextView tvMarkedAndAnsweredNumber,
      @NonNull MaterialTextView tvMarkedNumber, @NonNull MaterialTextView tvNotAnswered,
      @NonNull MaterialTextView tvNotAnsweredNumber, @NonNull MaterialTextView tvNotVisited,
      @NonNull MaterialTextView tvNotVisitedNumber, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvUnattempted, @NonNull MaterialTextView tvViewInstructions) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmitSection = btnSubmitSection;
    this.btnSubmitTest = btnSubmitTest;
    this.clFooterQuestion = clFooterQuestion;
    this.clFooterSolution = clFooterSolution;
    this.clNumbers = clNumbers;
    this.clSolution = clSolution;
    this.divider = divider;
    this.divider1 = divider1;
    this.rvQuestions = rvQuestions;
    this.spnSection = spnSection;
    this.tvAnswered = tvAnswered;
    this.tvAnsweredNumber = tvAnsweredNumber;
    this.tvChoose = tvChoose;
    this.tvCorrect = tvCorrect;
    this.tvIncorrect = tvIncorrect;
    this.tvMarked = tvMarked;
    this.tvMarkedAndAnswered = tvMarkedAndAnswered;
    this.tvMarkedAndAnsweredNumber = tvMarkedAndAnsweredNumber;
    this.tvMarkedNumber = tvMarkedNumber;
    this.tvNotAnswered = tvNotAnswered;
    this.tvNotAnsweredNumber = tvNotAnsweredNumber;
    this.tvNotVisited = tvNotVisited;
    this.tvNotVisitedNumber = tvNotVisitedNumber;
    this.tvTitle = tvTitle;
    this.tvUnattempted = tvUnattempted;
    this.tvViewInstructions = tvViewInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind() received as its root.
    return rootView;
  }

  @NonNull
  public static QuizScreenBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it names the view that was not found.
    int id;
    // Example: if btnClose through clNumbers are found but clSolution is missing, the break leaves
    // id as R.id.clSolution and none of the later lookups run. The message then names clSolution
    // even if tvTitle is absent too.
    missingId: {
      id = R.id.btnClose;
      // The generic lookup casts to the local's type, so a view with this id of another type
      // throws ClassCastException here rather than reaching the missing-view path.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmitSection;
      MaterialButton btnSubmitSection = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitSection == null) {
        break missingId;
      }

      id = R.id.btnSubmitTest;
      MaterialButton btnSubmitTest = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTest == null) {
        break missingId;
      }

      id = R.id.clFooterQuestion;
      ConstraintLayout clFooterQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clFooterQuestion == null) {
        break missingId;
      }

      id = R.id.clFooterSolution;
      ConstraintLayout clFooterSolution = ViewBindings.findChildViewById(rootView, id);
      if (clFooterSolution == null) {
        break missingId;
      }

      id = R.id.clNumbers;
      ConstraintLayout clNumbers = ViewBindings.findChildViewById(rootView, id);
      if (clNumbers == null) {
        break missingId;
      }

      id = R.id.clSolution;
      ConstraintLayout clSolution = ViewBindings.findChildViewById(rootView, id);
      if (clSolution == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.rvQuestions;
      // Only fetched; no adapter or layout manager is attached here, so the caller must set both
      // before any question rows appear.
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.spnSection;
      MaterialSpinner spnSection = ViewBindings.findChildViewById(rootView, id);
      if (spnSection == null) {
        break missingId;
      }

      id = R.id.tvAnswered;
      MaterialTextView tvAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswered == null) {
        break missingId;
      }

      id = R.id.tvAnsweredNumber;
      MaterialTextView tvAnsweredNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredNumber == null) {
        break missingId;
      }

      id = R.id.tvChoose;
      MaterialTextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      MaterialTextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvIncorrect;
      MaterialTextView tvIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrect == null) {
        break missingId;
      }

      id = R.id.tvMarked;
      MaterialTextView tvMarked = ViewBindings.findChildViewById(rootView, id);
      if (tvMarked == null) {
        break missingId;
      }

      id = R.id.tvMarkedAndAnswered;
      MaterialTextView tvMarkedAndAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedAndAnswered == null) {
        break missingId;
      }

      id = R.id.tvMarkedAndAnsweredNumber;
      MaterialTextView tvMarkedAndAnsweredNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedAndAnsweredNumber == null) {
        break missingId;
      }

      id = R.id.tvMarkedNumber;
      MaterialTextView tvMarkedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedNumber == null) {
        break missingId;
      }

      id = R.id.tvNotAnswered;
      MaterialTextView tvNotAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAnswered == null) {
        break missingId;
      }

      id = R.id.tvNotAnsweredNumber;
      MaterialTextView tvNotAnsweredNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAnsweredNumber == null) {
        break missingId;
      }

      id = R.id.tvNotVisited;
      MaterialTextView tvNotVisited = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVisited == null) {
        break missingId;
      }

      id = R.id.tvNotVisitedNumber;
      MaterialTextView tvNotVisitedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVisitedNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnattempted;
      MaterialTextView tvUnattempted = ViewBindings.findChildViewById(rootView, id);
      if (tvUnattempted == null) {
        break missingId;
      }

      id = R.id.tvViewInstructions;
      MaterialTextView tvViewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvViewInstructions == null) {
        break missingId;
      }

      // The root is cast only after all 27 lookups pass, so a missing child is always reported
      // ahead of a root that is not a ConstraintLayout.
      return new QuizScreenBinding((ConstraintLayout) rootView, btnClose, btnSubmitSection,
          btnSubmitTest, clFooterQuestion, clFooterSolution, clNumbers, clSolution, divider,
          divider1, rvQuestions, spnSection, tvAnswered, tvAnsweredNumber, tvChoose, tvCorrect,
          tvIncorrect, tvMarked, tvMarkedAndAnswered, tvMarkedAndAnsweredNumber, tvMarkedNumber,
          tvNotAnswered, tvNotAnsweredNumber, tvNotVisited, tvNotVisitedNumber, tvTitle,
          tvUnattempted, tvViewInstructions);
    }
    // Reached only through a break; getResourceName renders the id as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type covers any missing child, so callers that handle binding failures
    // must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
