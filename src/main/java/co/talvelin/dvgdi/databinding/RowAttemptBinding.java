/*
 * Binds a single attempt row that holds a button and a selector view. Unlike the other bindings
 * here, it has only the three-argument inflate, so callers must always supply the parent. bind
 * checks btnAttempt and then selector, and throws naming whichever one is missing first.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

/**
 * A view binding representation of the attempt row layout, {@code row_attempt.xml}.
 */
public final class RowAttemptBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatButton attemptButton;

  public final View selector;

  public RowAttemptBinding(ConstraintLayout root, AppCompatButton button, View view) {
    this.root = root;
    this.attemptButton = button;
    this.selector = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RowAttemptBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToViewGroup) {
    // Parent supplies layout params only; when attachToViewGroup is false, the root stays detached
    // and the caller is responsible for adding it, and when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_attempt, parent, false);
    if (attachToViewGroup) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAttemptBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.btnAttempt;
      AppCompatButton attemptButton = ViewBindings.findChildViewById(rootView, id);
      if (attemptButton == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root itself must be a ConstraintLayout or
      // the cast throws.
      return new RowAttemptBinding((ConstraintLayout) rootView, attemptButton, selector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
