/*
 * Gives typed access to the filter dialog's views: a title, a list, two buttons and a separator
 * view. inflate creates the tree from alert_filter and always hands it to bind. bind fetches the
 * five children by id in declaration order and throws, naming the first id it cannot find.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding representation of the filter alert's layout, {@code alert_filter.xml}.
 */
public final class AlertFilterBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton cancelButton;

  public final MaterialButton submitButton;

  public final RecyclerView filterList;

  public final MaterialTextView titleText;

  /**
   * Bound from R.id.view and held as a plain View, so only View methods are available without a
   * cast.
   */
  public final View divider;

  /**
   * Parameters are positional, so bind must supply them in exactly this order; both buttons share
   * a type, so a swap would still compile.
   */
  public AlertFilterBinding(ConstraintLayout root, MaterialButton cancelButton,
      MaterialButton submitButton, RecyclerView filterList, MaterialTextView titleText,
      View divider) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.filterList = filterList;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AlertFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlertFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params; attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertFilterBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Each successful lookup falls through to the next; any null jumps past the return to the
    // error path with id unchanged.
    missingId: {
      id = R.id.btCancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AlertFilterBinding((ConstraintLayout) rootView, cancelButton, submitButton,
          filterList, titleText, divider);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // rvFilter is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
