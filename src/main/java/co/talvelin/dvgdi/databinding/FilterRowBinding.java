/*
 * Binds a one-row filter layout holding a single checkbox. inflate builds R.layout.row_filter,
 * optionally adds it to the parent and passes it to bind. bind looks up cbFilter and throws with
 * its resource name if it is absent.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class FilterRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCheckBox cbFilter;

  public FilterRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialCheckBox cbFilter) {
    this.root = rootView;
    this.cbFilter = cbFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so the layout root itself is returned and bound. The parent only
    // supplies layout params.
    final View root = inflater.inflate(R.layout.row_filter, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return FilterRowBinding.bind(root);
  }

  @NonNull
  public static FilterRowBinding bind(@NonNull final View rootView) {
    final int id = R.id.cbFilter;
    final MaterialCheckBox cbFilter = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup, no labeled block is needed: a missing checkbox throws straight away,
    // naming R.id.cbFilter.
    if (cbFilter == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws a ClassCastException if the root is not a ConstraintLayout.
    return new FilterRowBinding((ConstraintLayout) rootView, cbFilter);
  }
}
