/*
 * Binds three views under a ConstraintLayout root: a RecyclerView and two MaterialTextViews. It
 * offers bind but no inflate, so it wraps a view tree built elsewhere. bind throws on the first
 * absent id.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class ExploreSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MaterialTextView tvExplore;

  @NonNull
  public final MaterialTextView tvMainTitle;

  public ExploreSectionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvView,
      @NonNull MaterialTextView tvExplore, @NonNull MaterialTextView tvMainTitle) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.tvExplore = tvExplore;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up rvView, tvExplore and tvMainTitle in that order. The first null breaks to the throw,
   * so a missing tvExplore reports tvExplore even if tvMainTitle is also absent. The root is cast
   * only once all three are found.
   */
  @NonNull
  public static ExploreSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvView;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tvExplore;
      MaterialTextView tvExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvExplore == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      MaterialTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new ExploreSectionBinding((ConstraintLayout) rootView, rvView, tvExplore, tvMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
