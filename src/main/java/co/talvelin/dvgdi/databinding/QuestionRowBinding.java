/*
 * Binds the row_question layout to typed fields for its ConstraintLayout root and eleven children:
 * four ConstraintLayout sections, a ProgressBar, the rvOptions list and five text views. inflate()
 * turns the layout into views and passes the root to bind(). bind() searches for each child by id
 * in a fixed order and builds the binding only if all of them are present. The first absent id, in
 * that order, ends binding with a NullPointerException that names it.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class QuestionRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExplanation;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final MaterialTextView tvComprehension;

  @NonNull
  public final MaterialTextView tvExplanation;

  @NonNull
  public final MaterialTextView tvQuestion;

  @NonNull
  public final MaterialTextView tvQuestionNumber;

  @NonNull
  public final MaterialTextView tvSolnLbl;

  public QuestionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExplanation, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clOptions, @NonNull ConstraintLayout clQuestion,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvOptions,
      @NonNull MaterialTextView tvComprehension, @NonNull MaterialTextView tvExplanation,
      @NonNull MaterialTextView tvQuestion, @NonNull MaterialTextView tvQuestionNumber,
      @NonNull MaterialTextView tvSolnLbl) {
    this.rootView = rootView;
    this.clExplanation = clExplanation;
    this.clMain = clMain;
    this.clOptions = clOptions;
    this.clQuestion = clQuestion;
    this.progressBar = progressBar;
    this.rvOptions = rvOptions;
    this.tvComprehension = tvComprehension;
    this.tvExplanation = tvExplanation;
    this.tvQuestion = tvQuestion;
    this.tvQuestionNumber = tvQuestionNumber;
    this.tvSolnLbl = tvSolnLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the row's own root as the returned view while still letting a non-null
    // parent supply the root's layout params.
    View root = inflater.inflate(R.layout.row_question, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionRowBinding bind(@NonNull View rootView) {
    int id;
    // A failing check breaks to the code after this block with id still holding the id being
    // sought. When several children are absent, only the first in lookup order is reported: clMain
    // missing together with tvSolnLbl reports clMain.
    missingId: {
      id = R.id.clExplanation;
      // The lookup is generic, so a view with this id that is not a ConstraintLayout throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      ConstraintLayout clExplanation = ViewBindings.findChildViewById(rootView, id);
      if (clExplanation == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clOptions;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.clQuestion;
      ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      // The list is only fetched; no adapter or layout manager is attached here, so the caller
      // must set both before any options appear.
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tvComprehension;
      MaterialTextView tvComprehension = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehension == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      MaterialTextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      MaterialTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionNumber;
      MaterialTextView tvQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      id = R.id.tvSolnLbl;
      MaterialTextView tvSolnLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSolnLbl == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found; a root that is not a
      // ConstraintLayout then throws ClassCastException, never the missing-view error.
      return new QuestionRowBinding((ConstraintLayout) rootView, clExplanation, clMain, clOptions,
          clQuestion, progressBar, rvOptions, tvComprehension, tvExplanation, tvQuestion,
          tvQuestionNumber, tvSolnLbl);
    }
    // getResourceName yields the id's package:type/name form, so the message shows the view's
    // resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
