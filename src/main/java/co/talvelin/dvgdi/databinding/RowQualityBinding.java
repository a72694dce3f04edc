/*
 * Binds a quality row with the same shape as the option row, a radio button and a spacer under a
 * ConstraintLayout root, but with no separate container field. inflate creates the row and passes
 * it to bind. bind finds quality and space by id and throws a NullPointerException naming the
 * first one missing.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.talvelin.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowQualityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton quality;

  @NonNull
  public final View space;

  public RowQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton quality, @NonNull View space) {
    this.rootView = rootView;
    this.quality = quality;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the row's own root comes back, and the parent is added to by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQualityBinding bind(@NonNull View rootView) {
    int id;
    // The checks run quality then space, so with both absent the error names quality.
    missingId: {
      id = R.id.quality;
      AppCompatRadioButton quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast only now, after both lookups succeed; a root of another type fails here
      // with ClassCastException.
      return new RowQualityBinding((ConstraintLayout) rootView, quality, space);
    }
    // Builds the message from the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
