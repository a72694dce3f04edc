/*
 * Binds the row_validity_details layout to its three text views tvFinalPrice, tvStrikedPrice and
 * tvValidity. inflate builds the layout and delegates to bind. bind finds the three ids under the
 * root in order and passes them to the constructor, or throws naming the first id it cannot find.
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

import com.google.android.material.textview.MaterialTextView;

public final class RowValidityDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvFinalPrice;

  @NonNull
  public final MaterialTextView tvStrikedPrice;

  @NonNull
  public final MaterialTextView tvValidity;

  /**
   * Keeps the given references; the fields are final, so a binding always points at the views it
   * was built with.
   */
  public RowValidityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvFinalPrice, @NonNull MaterialTextView tvStrikedPrice,
      @NonNull MaterialTextView tvValidity) {
    this.rootView = rootView;
    this.tvFinalPrice = tvFinalPrice;
    this.tvStrikedPrice = tvStrikedPrice;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowValidityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the returned view is the layout's own root, which
    // bind requires.
    View root = inflater.inflate(R.layout.row_validity_details, parent, false);
    // attachToParent true calls addView on parent, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowValidityDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // If both tvFinalPrice and tvValidity were missing, only tvFinalPrice would be reported,
      // since the block breaks at the first miss.
      id = R.id.tvFinalPrice;
      MaterialTextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvStrikedPrice;
      MaterialTextView tvStrikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikedPrice == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      MaterialTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Reached after all three lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RowValidityDetailsBinding((ConstraintLayout) rootView, tvFinalPrice,
          tvStrikedPrice, tvValidity);
    }
    // Example: with no tvStrikedPrice, id is R.id.tvStrikedPrice and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
