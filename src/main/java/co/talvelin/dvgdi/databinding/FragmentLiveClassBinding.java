/*
 * Binds the children of the fragment_live_class layout, two progress indicators, a RecyclerView
 * and a text view, to final fields. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by id in order and constructs the binding only when all four are
 * present; otherwise it throws with the resource name of the first missing id.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentLiveClassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final CircularProgressIndicator loaderRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvNoLiveClass;

  public FragmentLiveClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loader, @NonNull CircularProgressIndicator loaderRv,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvNoLiveClass) {
    this.rootView = rootView;
    this.loader = loader;
    this.loaderRv = loaderRv;
    this.recyclerView = recyclerView;
    this.tvNoLiveClass = tvNoLiveClass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout parameters and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. If attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveClassBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Lookups run in declaration order with id updated before each one, so if both loader and
    // recyclerView are absent, loader is the one named in the exception.
    missingId: {
      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderRv;
      CircularProgressIndicator loaderRv = ViewBindings.findChildViewById(rootView, id);
      if (loaderRv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoLiveClass;
      MaterialTextView tvNoLiveClass = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLiveClass == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a non-ConstraintLayout root
      // surfaces as a ClassCastException only when no child is missing.
      return new FragmentLiveClassBinding((ConstraintLayout) rootView, loader, loaderRv,
          recyclerView, tvNoLiveClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
