/*
 * Binds the views of the fragment_my_purchases layout to typed final fields. inflate creates the
 * layout and hands its root to bind. bind finds each required id under that root in a fixed order,
 * wraps the two included layouts in their own binding types and passes the results to the
 * constructor. A missing id stops the lookup and raises an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class MyPurchasesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LottieAnimationView llLoader;

  /**
   * Holds the binding of the included layout found under llNoResultData, not its root view.
   */
  @NonNull
  public final ExploreCardBinding llNoResultData;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Binding of the included layout found under id toolbar_; the raw view is not kept.
   */
  @NonNull
  public final HomeHeaderBinding toolbar;

  @NonNull
  public final View view;

  public MyPurchasesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch, @NonNull ImageView ivCancel,
      @NonNull LottieAnimationView llLoader, @NonNull ExploreCardBinding llNoResultData,
      @NonNull RecyclerView rvView, @NonNull TabLayout tabLayout,
      @NonNull HomeHeaderBinding toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivCancel = ivCancel;
    this.llLoader = llLoader;
    this.llNoResultData = llNoResultData;
    this.rvView = rvView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the root gets no parent-derived layout params.
   */
  @NonNull
  public static MyPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and only on request, so
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_my_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPurchasesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // The view stored in ivBack is looked up under id IvBack, so a miss reports that id's name.
      id = R.id.IvBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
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
      // Only the binding returned by ExploreCardBinding.bind goes on to the constructor, not the
      // found view.
      ExploreCardBinding binding_llNoResultData = ExploreCardBinding.bind(llNoResultData);

      id = R.id.rvView;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar_ view is wrapped the same way, before the last lookup for view runs.
      HomeHeaderBinding toolbar_binding = HomeHeaderBinding.bind(toolbar);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new MyPurchasesBinding((ConstraintLayout) rootView, ivBack, clSearch, etSearch,
          ivCancel, llLoader, binding_llNoResultData, rvView, tabLayout, toolbar_binding, view);
    }
    // Example: without etSearch in the layout, id stays R.id.etSearch and the message ends with
    // its name in package:id/etSearch form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
