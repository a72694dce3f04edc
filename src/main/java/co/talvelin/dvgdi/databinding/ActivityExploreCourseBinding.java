/*
 * Gives the explore-course screen typed access to its search box, loader animation, result list
 * and error text. The layout is inflated through inflate or handed to bind, which resolves each
 * required id beneath the root in a fixed order and throws on the first absent one. Two entries
 * are nested bindings: the view with id llNoResultData is wrapped as a RedeemCardBinding and
 * exposed as noResultLayout, and toolbar_ is wrapped as a ToolbarBinding.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityExploreCourseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LottieAnimationView llLoader;

  /**
   * Filled from the view with id llNoResultData, not from an id matching this field's name, so a
   * rename on either side must keep bind in step.
   */
  @NonNull
  public final RedeemCardBinding noResultLayout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MaterialTextView textCouponError;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityExploreCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch,
      @NonNull LottieAnimationView llLoader, @NonNull RedeemCardBinding noResultLayout,
      @NonNull RecyclerView rvView, @NonNull MaterialTextView textCouponError,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.llLoader = llLoader;
    this.noResultLayout = noResultLayout;
    this.rvView = rvView;
    this.textCouponError = textCouponError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned without container layout params and without
    // being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; addView attaches the view when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_explore_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is set before each search, so a break leaves it naming the first required view that could
    // not be found.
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

      id = R.id.llLoader;
      LottieAnimationView llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.llNoResultData;
      View llNoResultData = ViewBindings.findChildViewById(rootView, id);
      if (llNoResultData == null) {
        break missingId;
      }
      // Runs only after llNoResultData was found. RedeemCardBinding.bind resolves that included
      // view's own children.
      RedeemCardBinding binding_noResultLayout = RedeemCardBinding.bind(llNoResultData);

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

      // Reached only when all seven lookups succeed. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ActivityExploreCourseBinding((ConstraintLayout) rootView, clSearch, etSearch,
          llLoader, binding_noResultLayout, rvView, textCouponError, binding_toolbar);
    }
    // Example: if etSearch is absent, the search for clSearch has already passed, id holds
    // R.id.etSearch, and the message names it in package:id/etSearch form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
