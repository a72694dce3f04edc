/*
 * Binds the row_question_selection layout: two plain Views, circle and dot, and a MaterialTextView
 * under a ConstraintLayout root. inflate takes a parent argument and passes the inflated root to
 * bind. bind throws naming the first of the three views it cannot find, and otherwise builds the
 * object.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public final class RowQuestionSelectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * circle and dot are typed as View, so only View methods such as setVisibility or setBackground
   * work on them without a cast.
   */
  public final View circle;

  public final View dot;

  public final MaterialTextView tvQuestion;

  public RowQuestionSelectionBinding(ConstraintLayout rootView, View circle, View dot,
      MaterialTextView tvQuestion) {
    this.rootView = rootView;
    this.circle = circle;
    this.dot = dot;
    this.tvQuestion = tvQuestion;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowQuestionSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_question_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowQuestionSelectionBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      MaterialTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after circle, dot and tvQuestion are all found.
      return new RowQuestionSelectionBinding((ConstraintLayout) rootView, circle, dot, tvQuestion);
    }
    // id still holds the resource id of the view that was absent when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
