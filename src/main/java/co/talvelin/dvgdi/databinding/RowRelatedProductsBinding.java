/*
 * Binds a row layout whose root is a MaterialCardView to typed fields for its image,
 * effective-price text and name text. Only the three-argument inflate is offered, so every
 * inflation names a parent and an attach choice. inflate passes the new root to bind, which finds
 * the three children by ID in order and casts the root. A missing child ends binding with a
 * NullPointerException naming its resource.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RowRelatedProductsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final MaterialTextView tvEffectivePrice;

  @NonNull
  public final MaterialTextView tvName;

  public RowRelatedProductsBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivImage, @NonNull MaterialTextView tvEffectivePrice,
      @NonNull MaterialTextView tvName) {
    this.root = rootView;
    this.ivImage = ivImage;
    this.tvEffectivePrice = tvEffectivePrice;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static RowRelatedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params and addView does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_related_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRelatedProductsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves the first missing ID; e.g. with
    // ivImage present but tvEffectivePrice absent, the message names tvEffectivePrice and tvName
    // is not checked.
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvEffectivePrice;
      MaterialTextView tvEffectivePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectivePrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a MaterialCardView throws
      // ClassCastException here.
      return new RowRelatedProductsBinding((MaterialCardView) rootView, ivImage, tvEffectivePrice,
          tvName);
    }
    // getResourceName converts the ID left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
