/*
 * Binds the bottomsheet_blocked layout: a buy button, an image and two text views under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which finds each child by
 * id and throws if one is absent. Several fields are named differently from their ids, so renaming
 * either side means updating the matching lookup in bind.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class BottomsheetBlockedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyNowButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView subTitle;

  @NonNull
  public final MaterialTextView title;

  public BottomsheetBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyNowButton, @NonNull ImageView image,
      @NonNull MaterialTextView subTitle, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.buyNowButton = buyNowButton;
    this.image = image;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root is returned for bind to search. When
    // attachToParent is true, the parent receives it afterwards and must then be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetBlockedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order of the checks decides which id the error names: with the image and title both
    // missing, only ivImage is reported.
    missingId: {
      // Field and id names differ here: buyNowButton comes from R.id.btBuyNow, image from
      // R.id.ivImage, subTitle from R.id.tvSubTitle and title from R.id.tvTitle.
      id = R.id.btBuyNow;
      MaterialButton buyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MaterialTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a layout with another root class throws
      // ClassCastException here.
      return new BottomsheetBlockedBinding((ConstraintLayout) rootView, buyNowButton, image,
          subTitle, title);
    }
    // Reached only through a break. The thrown NullPointerException carries the resource name of
    // the first missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
