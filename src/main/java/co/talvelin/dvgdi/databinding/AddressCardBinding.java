/*
 * Holds typed references to the views of an address card layout, built from an already inflated
 * root by the static bind method. bind looks up each required child by resource ID in a fixed
 * order. It stops at the first one that is missing and throws with that ID's resource name.
 * Otherwise it passes every view to the constructor, which stores them in final fields. No inflate
 * method exists here, so callers must inflate the layout themselves before calling bind.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class AddressCardBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the cast root view for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final MaterialCardView cvAddress;

  /**
   * Not a looked-up child: bind fills it by casting rootView itself, so it always equals root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group gpAddress;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final MaterialTextView lblAddress;

  @NonNull
  public final MaterialTextView textChangeAddress;

  @NonNull
  public final MaterialTextView tvAddNewAddress;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvPhnNo;

  @NonNull
  public final MaterialTextView tvTag;

  @NonNull
  public final MaterialTextView tvUserName;

  @NonNull
  public final View view;

  /**
   * Stores each argument as given without checking it, so the non-null guarantee of the fields
   * rests on bind having verified every lookup first.
   */
  public AddressCardBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout clMain,
      @NonNull final MaterialCardView cvAddress, @NonNull final ConstraintLayout rootLayout,
      @NonNull final Group gpAddress, @NonNull final AppCompatImageView ivTag,
      @NonNull final MaterialTextView lblAddress, @NonNull final MaterialTextView textChangeAddress,
      @NonNull final MaterialTextView tvAddNewAddress, @NonNull final MaterialTextView tvAddress,
      @NonNull final MaterialTextView tvPhnNo, @NonNull final MaterialTextView tvTag,
      @NonNull final MaterialTextView tvUserName, @NonNull final View view) {
    this.root = rootView;
    this.clMain = clMain;
    this.cvAddress = cvAddress;
    this.rootLayout = rootLayout;
    this.gpAddress = gpAddress;
    this.ivTag = ivTag;
    this.lblAddress = lblAddress;
    this.textChangeAddress = textChangeAddress;
    this.tvAddNewAddress = tvAddNewAddress;
    this.tvAddress = tvAddress;
    this.tvPhnNo = tvPhnNo;
    this.tvTag = tvTag;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the cast root view, the same instance held in rootLayout.
    return root;
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry all twelve child IDs; a
   * missing ID ends in a NullPointerException, and a root of another type in a ClassCastException.
   */
  @NonNull
  public static AddressCardBinding bind(@NonNull final View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // Any break leaves this labeled block, skipping the return and falling through to the throw
    // below.
    missingId: {
      id = R.id.clMain;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null when no match exists.
      final ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvAddress;
      final MaterialCardView cvAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvAddress == null) {
        break missingId;
      }

      // Needs no lookup, only a cast. Because it comes after clMain and cvAddress, a layout
      // missing either of those reports that ID instead of failing on the cast.
      final ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.gpAddress;
      final Group gpAddress = ViewBindings.findChildViewById(rootView, id);
      if (gpAddress == null) {
        break missingId;
      }

      id = R.id.ivTag;
      final AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.lblAddress;
      final MaterialTextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.textChangeAddress;
      final MaterialTextView textChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (textChangeAddress == null) {
        break missingId;
      }

      id = R.id.tvAddNewAddress;
      final MaterialTextView tvAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      final MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvPhnNo;
      final MaterialTextView tvPhnNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhnNo == null) {
        break missingId;
      }

      id = R.id.tvTag;
      final MaterialTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      final MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view;
      final View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the root and once as the rootLayout field.
      return new AddressCardBinding(rootLayout, clMain, cvAddress, rootLayout,
          gpAddress, ivTag, lblAddress, textChangeAddress, tvAddNewAddress, tvAddress, tvPhnNo, tvTag,
          tvUserName, view);
    }
    // Turns the numeric ID left by the failed lookup into its resource name. For example, if tvTag
    // is absent, id still holds R.id.tvTag and the message names that entry.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
