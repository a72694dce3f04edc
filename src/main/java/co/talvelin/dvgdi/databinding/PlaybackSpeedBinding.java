/*
 * Binds a layout with a ConstraintLayout root and a single required text view, tvSpeedRow. Callers
 * inflate it against a parent or pass an existing root to bind, which throws if tvSpeedRow is
 * absent.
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

public final class PlaybackSpeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvSpeedRow;

  public PlaybackSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvSpeedRow) {
    this.rootView = rootView;
    this.tvSpeedRow = tvSpeedRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView performs the attach when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // On a failed lookup, id stays R.id.tvSpeedRow and the exception message below names it.
    missingId: {
      id = R.id.tvSpeedRow;
      MaterialTextView tvSpeedRow = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedRow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new PlaybackSpeedBinding((ConstraintLayout) rootView, tvSpeedRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
