/*
 * Binds the loading-button layout directly into a caller's container instead of creating a
 * separate root. inflate adds the layout's views into the given parent and then binds the parent
 * itself. bind resolves the button, the progress bar and the text view below that root and throws
 * on the first one missing.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LoadingButtonBinding implements ViewBinding {
  /**
   * Holds the parent handed to inflate, not a view created from the layout. This is why its type
   * is plain View and why no cast is applied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView tvText;

  public LoadingButtonBinding(@NonNull View rootView, @NonNull MaterialButton button,
      @NonNull ProgressBar progress, @NonNull MaterialTextView tvText) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because NonNull is not enforced at runtime. Without a parent there is nowhere
    // to attach the layout's views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent immediately. bind then searches all
    // of parent's descendants, so any view already in parent with a matching id could be found
    // first.
    inflater.inflate(R.layout.loading_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View, including one that is not a ViewGroup, is
      // accepted here.
      return new LoadingButtonBinding(rootView, button, progress, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
