/*
 * Binds the download-fragment layout: an empty-state include wrapped in RedeemCardBinding, a
 * loader animation, a list and a header include wrapped in HomeHeaderBinding. inflate builds the
 * tree and passes its root to bind. bind resolves the four ids in order and throws on the first
 * one missing. The two nested bindings resolve the views inside their own included layouts.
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

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. The included layout's root is reached through that
   * binding's getRoot, and its children through its fields.
   */
  @NonNull
  public final RedeemCardBinding llNoResult;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RecyclerView rvDownloads;

  /**
   * Nested binding found under the id toolbar_, with a trailing underscore. This field's name and
   * its nested type differ from the toolbar fields of the activity bindings.
   */
  @NonNull
  public final HomeHeaderBinding toolbar;

  public FragmentDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedeemCardBinding llNoResult, @NonNull LottieAnimationView loader,
      @NonNull RecyclerView rvDownloads, @NonNull HomeHeaderBinding toolbar) {
    this.rootView = rootView;
    this.llNoResult = llNoResult;
    this.loader = loader;
    this.rvDownloads = rvDownloads;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.llNoResult;
      // Fetched as a plain View because it is the root of an included layout. It is then wrapped
      // by RedeemCardBinding.bind.
      View llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }
      RedeemCardBinding binding_llNoResult = RedeemCardBinding.bind(llNoResult);

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvDownloads;
      RecyclerView rvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloads == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      HomeHeaderBinding binding_toolbar_ = HomeHeaderBinding.bind(toolbar_);

      // Built only after all four lookups succeed. The cast requires the layout's outermost
      // element to be a ConstraintLayout.
      return new FragmentDownloadBinding((ConstraintLayout) rootView, binding_llNoResult, loader,
          rvDownloads, binding_toolbar_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
