/*
 * Holds the views of the bottomsheet_confirm_address layout: two buttons, two images and four text
 * views under a ConstraintLayout root. The inflate overloads produce the tree and delegate to
 * bind. bind resolves all eight children by id in a fixed order and either builds the holder or
 * stops at the first missing one. Callers reach the sheet's widgets through the final fields and
 * its root through getRoot.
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

public final class BottomsheetConfirmAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnEditAddress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MaterialTextView tvAddressNote;

  @NonNull
  public final MaterialTextView tvAddressText;

  @NonNull
  public final MaterialTextView tvSubTitle;

  @NonNull
  public final MaterialTextView tvTitle;

  public BottomsheetConfirmAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnEditAddress,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage,
      @NonNull MaterialTextView tvAddressNote, @NonNull MaterialTextView tvAddressText,
      @NonNull MaterialTextView tvSubTitle, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnEditAddress = btnEditAddress;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvAddressNote = tvAddressNote;
    this.tvAddressText = tvAddressText;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and never attaches, so root-level layout attributes
    // in the XML are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here; attaching is left to addView, so the
    // returned root is the layout's own root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bottomsheet_confirm_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetConfirmAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each of the eight steps assigns id before searching, so after a break id names the view that
    // failed. For example, if ivClose is missing, both buttons were found and id holds
    // R.id.ivClose.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnEditAddress;
      MaterialButton btnEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAddress == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvAddressNote;
      MaterialTextView tvAddressNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNote == null) {
        break missingId;
      }

      id = R.id.tvAddressText;
      MaterialTextView tvAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MaterialTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views are non-null at this point. The root cast requires a ConstraintLayout and
      // throws ClassCastException for any other root class.
      return new BottomsheetConfirmAddressBinding((ConstraintLayout) rootView, btnConfirm,
          btnEditAddress, ivClose, ivImage, tvAddressNote, tvAddressText, tvSubTitle, tvTitle);
    }
    // Reached only through a break. The resource name makes the thrown message identify the
    // missing view by name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
