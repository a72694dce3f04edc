/*
 * Binds the children of the row_address layout, including its edit, delete and set-as-default
 * containers, to final fields. The only inflate overload takes a parent, inflates without
 * attaching, optionally adds the root, and hands it to bind. bind finds each child by id in a
 * fixed order, reuses the root itself as clRoot, and constructs the binding only when every lookup
 * has succeeded; otherwise it throws naming the first missing id. An instance keeps only these
 * references.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class RowAddressBinding implements ViewBinding {
  /**
   * Same object as clRoot, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeleteAddress;

  @NonNull
  public final ConstraintLayout clEditAddress;

  /**
   * Filled from the root view itself rather than from an id lookup (see bind).
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clMyAddress;

  @NonNull
  public final ConstraintLayout clPrimaryAddressView;

  @NonNull
  public final ConstraintLayout clSetAsPrimaryAddressView;

  @NonNull
  public final AppCompatImageView ivAddressTypeImage;

  @NonNull
  public final TextView tvAddressDetails;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressNumber;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final MaterialTextView tvDefault;

  @NonNull
  public final MaterialTextView tvDeleteAddress;

  @NonNull
  public final MaterialTextView tvEditAddress;

  @NonNull
  public final MaterialTextView tvSetAsDefault;

  @NonNull
  public final View viewAddressDetails;

  @NonNull
  public final View viewMyAddress;

  /**
   * Stores the references without checking them; rootView and clRoot arrive as the same object
   * when called from bind.
   */
  public RowAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeleteAddress, @NonNull ConstraintLayout clEditAddress,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clMyAddress,
      @NonNull ConstraintLayout clPrimaryAddressView,
      @NonNull ConstraintLayout clSetAsPrimaryAddressView,
      @NonNull AppCompatImageView ivAddressTypeImage, @NonNull TextView tvAddressDetails,
      @NonNull TextView tvAddressName, @NonNull TextView tvAddressNumber,
      @NonNull TextView tvAddressType, @NonNull MaterialTextView tvDefault,
      @NonNull MaterialTextView tvDeleteAddress, @NonNull MaterialTextView tvEditAddress,
      @NonNull MaterialTextView tvSetAsDefault, @NonNull View viewAddressDetails,
      @NonNull View viewMyAddress) {
    this.rootView = rootView;
    this.clDeleteAddress = clDeleteAddress;
    this.clEditAddress = clEditAddress;
    this.clRoot = clRoot;
    this.clMyAddress = clMyAddress;
    this.clPrimaryAddressView = clPrimaryAddressView;
    this.clSetAsPrimaryAddressView = clSetAsPrimaryAddressView;
    this.ivAddressTypeImage = ivAddressTypeImage;
    this.tvAddressDetails = tvAddressDetails;
    this.tvAddressName = tvAddressName;
    this.tvAddressNumber = tvAddressNumber;
    this.tvAddressType = tvAddressType;
    this.tvDefault = tvDefault;
    this.tvDeleteAddress = tvDeleteAddress;
    this.tvEditAddress = tvEditAddress;
    this.tvSetAsDefault = tvSetAsDefault;
    this.viewAddressDetails = viewAddressDetails;
    this.viewMyAddress = viewMyAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists here. The parent only supplies layout parameters to the
   * inflater, and attachToParent true requires a non-null parent for the addView call.
   */
  @NonNull
  public static RowAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which checks descendants only. A view
   * with a matching id but a different class fails at the typed assignment with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static RowAddressBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it holds the id of the first view that
      // came back null.
      id = R.id.clDeleteAddress;
      ConstraintLayout clDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteAddress == null) {
        break missingId;
      }

      id = R.id.clEditAddress;
      ConstraintLayout clEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (clEditAddress == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById skips the root, so looking up its own
      // id would return null. This cast runs before the remaining lookups, so a wrong root type
      // throws a ClassCastException even if later children are also missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clMyAddress;
      ConstraintLayout clMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (clMyAddress == null) {
        break missingId;
      }

      id = R.id.clPrimaryAddressView;
      ConstraintLayout clPrimaryAddressView = ViewBindings.findChildViewById(rootView, id);
      if (clPrimaryAddressView == null) {
        break missingId;
      }

      id = R.id.clSetAsPrimaryAddressView;
      ConstraintLayout clSetAsPrimaryAddressView = ViewBindings.findChildViewById(rootView, id);
      if (clSetAsPrimaryAddressView == null) {
        break missingId;
      }

      id = R.id.ivAddressTypeImage;
      AppCompatImageView ivAddressTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTypeImage == null) {
        break missingId;
      }

      // These four are typed as plain TextView, so any TextView subclass with these ids passes.
      // The tvDefault group below needs a MaterialTextView, and a plain TextView there fails the
      // cast.
      id = R.id.tvAddressDetails;
      TextView tvAddressDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetails == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tvAddressNumber;
      TextView tvAddressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNumber == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      MaterialTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvDeleteAddress;
      MaterialTextView tvDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAddress == null) {
        break missingId;
      }

      id = R.id.tvEditAddress;
      MaterialTextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddress == null) {
        break missingId;
      }

      id = R.id.tvSetAsDefault;
      MaterialTextView tvSetAsDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAsDefault == null) {
        break missingId;
      }

      id = R.id.viewAddressDetails;
      View viewAddressDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressDetails == null) {
        break missingId;
      }

      id = R.id.viewMyAddress;
      View viewMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewMyAddress == null) {
        break missingId;
      }

      // Reached only after all sixteen id lookups returned views; rootView appears twice in the
      // argument list, once as the root and once as clRoot.
      return new RowAddressBinding((ConstraintLayout) rootView, clDeleteAddress, clEditAddress,
          clRoot, clMyAddress, clPrimaryAddressView, clSetAsPrimaryAddressView, ivAddressTypeImage,
          tvAddressDetails, tvAddressName, tvAddressNumber, tvAddressType, tvDefault,
          tvDeleteAddress, tvEditAddress, tvSetAsDefault, viewAddressDetails, viewMyAddress);
    }
    // The resource name makes the message readable; for example, it ends in id/tvSetAsDefault when
    // that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
