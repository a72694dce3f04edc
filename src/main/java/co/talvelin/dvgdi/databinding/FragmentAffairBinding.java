/*
 * Binds the fragment_affair layout: a LottieAnimationView, a RecyclerView and an included
 * no-result panel wrapped in its own RedeemCardBinding, all under a ConstraintLayout root. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks each view in order
 * and throws with the name of the first missing one.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public final class FragmentAffairBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after all the lookups succeed.
   */
  public final ConstraintLayout rootView;

  public final LottieAnimationView llLoader;

  /**
   * A nested binding, not a view; bind builds it from the view found under id llNoResult.
   */
  public final RedeemCardBinding noResult;

  public final RecyclerView rvView;

  public FragmentAffairBinding(ConstraintLayout rootView, LottieAnimationView llLoader,
      RedeemCardBinding noResult, RecyclerView rvView) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.noResult = noResult;
    this.rvView = rvView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAffairBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static FragmentAffairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view, so bind searches the
    // fragment layout rather than parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_affair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAffairBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.llLoader;
      LottieAnimationView llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      // The no-result panel is an included layout. Its root id is llNoResult while the field is
      // noResult. RedeemCardBinding.bind then checks that panel's own children.
      id = R.id.llNoResult;
      View llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }
      RedeemCardBinding noResult = RedeemCardBinding.bind(llNoResult);

      id = R.id.rvView;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // Reached only if llLoader, llNoResult and rvView are all present and RedeemCardBinding.bind
      // has returned.
      return new FragmentAffairBinding((ConstraintLayout) rootView, llLoader, noResult, rvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
