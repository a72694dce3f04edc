/*
 * Wraps the row_slider layout: inflate inflates it unattached, adds it to the parent only if
 * asked, then passes it to bind, which finds the one required image view and casts the root to
 * ConstraintLayout.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding object for row_slider.xml.
 *
 * <p>This binding object contains references to all the views in row_slider.xml, and provides a
 * convenience method for inflating the layout and binding to the views.</p>
 */
public final class RowSliderBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final ShapeableImageView ivImage;

  public RowSliderBinding(ConstraintLayout root, ShapeableImageView ivImage) {
    this.root = root;
    this.ivImage = ivImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RowSliderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes inflate return the row itself rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.row_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSliderBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, leaving id set to the missing view's ID
    // for the error message.
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new RowSliderBinding((ConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
