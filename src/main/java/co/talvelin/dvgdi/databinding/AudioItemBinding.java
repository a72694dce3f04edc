/*
 * Gives a row layout typed fields for its image and text children; the root must be a
 * ConstraintLayout. The caller inflates the row and passes its root to bind. bind checks five
 * children in a fixed order and throws with the name of the first one that is absent, so a
 * returned instance has every field set.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class AudioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivLang;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvTime;

  public AudioItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCategory,
      @NonNull ImageView ivLang, @NonNull ImageView ivPause, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.ivLang = ivLang;
    this.ivPause = ivPause;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break carries the failing ID out; if ivLang and
    // tvTime are both absent, ivLang is reported.
    missingId: {
      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivLang;
      ImageView ivLang = ViewBindings.findChildViewById(rootView, id);
      if (ivLang == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // five children were found.
      return new AudioItemBinding((ConstraintLayout) rootView, ivCategory, ivLang, ivPause, tvName,
          tvTime);
    }
    // Only reached via break; getResourceName converts the int ID into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
