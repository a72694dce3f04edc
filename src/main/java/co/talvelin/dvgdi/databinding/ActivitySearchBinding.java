/*
 * Gives typed access to the search screen's views, including two included layouts kept as nested
 * bindings: a RedeemCardBinding for the no-result block and a ToolbarBinding. inflate creates the
 * layout and passes it to bind. bind resolves each child by id in order and stops at the first one
 * missing, throwing a NullPointerException that names it. Otherwise it returns a holder whose
 * final fields keep those references.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchEmpty;

  @NonNull
  public final ImageView ivSearchGlobal;

  @NonNull
  public final LottieAnimationView llLoader;

  /**
   * Nested binding, not a view: bind finds the llNoResult view and lets RedeemCardBinding.bind
   * check that the card's own children are present.
   */
  @NonNull
  public final RedeemCardBinding llNoResult;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MaterialTextView textCouponError;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvPopularCourses;

  public ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch,
      @NonNull ImageView ivSearchEmpty, @NonNull ImageView ivSearchGlobal,
      @NonNull LottieAnimationView llLoader, @NonNull RedeemCardBinding llNoResult,
      @NonNull RecyclerView rvView, @NonNull MaterialTextView textCouponError,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialTextView tvPopularCourses) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivSearchEmpty = ivSearchEmpty;
    this.ivSearchGlobal = ivSearchGlobal;
    this.llLoader = llLoader;
    this.llNoResult = llNoResult;
    this.rvView = rvView;
    this.textCouponError = textCouponError;
    this.toolbar = toolbar;
    this.tvPopularCourses = tvPopularCourses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the layout's own root comes back; the parent, when given, is added
    // to by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup so the error path can name the view that was absent.
    int id;
    missingId: {
      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchEmpty;
      ImageView ivSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEmpty == null) {
        break missingId;
      }

      id = R.id.ivSearchGlobal;
      ImageView ivSearchGlobal = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchGlobal == null) {
        break missingId;
      }

      id = R.id.llLoader;
      LottieAnimationView llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      // Kept as a View since only the nested binding is stored; RedeemCardBinding.bind casts it to
      // ConstraintLayout and can itself throw for a missing child of the card.
      View llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }
      RedeemCardBinding binding_llNoResult = RedeemCardBinding.bind(llNoResult);

      id = R.id.rvView;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.textCouponError;
      MaterialTextView textCouponError = ViewBindings.findChildViewById(rootView, id);
      if (textCouponError == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.tvPopularCourses;
      MaterialTextView tvPopularCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularCourses == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // another type fails with ClassCastException at this point.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clSearch, etSearch,
          ivSearchEmpty, ivSearchGlobal, llLoader, binding_llNoResult, rvView, textCouponError,
          binding_toolbar, tvPopularCourses);
    }
    // Turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
