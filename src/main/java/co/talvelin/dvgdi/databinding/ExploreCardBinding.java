/*
 * Binds an explore card layout with a ConstraintLayout root. No inflate method is offered, so a
 * caller inflates or includes the layout itself and passes its root to bind. bind looks up the
 * button container, the icon and the three texts by id, throws a NullPointerException naming the
 * first one missing, and otherwise returns the holder.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.talvelin.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExploreCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LinearLayout, not a Button, so any click listener for this control is set on this container.
   */
  @NonNull
  public final LinearLayout btnExploreNow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEnrollNow;

  @NonNull
  public final TextView tvTitle;

  public ExploreCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnExploreNow, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvEnrollNow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExploreNow = btnExploreNow;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvEnrollNow = tvEnrollNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreCardBinding bind(@NonNull View rootView) {
    int id;
    // The checks run btnExploreNow, ivIcon, tvDesc, tvEnrollNow, tvTitle; the error names the
    // first of these that is missing.
    missingId: {
      id = R.id.btnExploreNow;
      LinearLayout btnExploreNow = ViewBindings.findChildViewById(rootView, id);
      if (btnExploreNow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEnrollNow;
      TextView tvEnrollNow = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, so a wrong root type shows up only once every
      // child has been found.
      return new ExploreCardBinding((ConstraintLayout) rootView, btnExploreNow, ivIcon, tvDesc,
          tvEnrollNow, tvTitle);
    }
    // Builds the message from the resource name of the id left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
