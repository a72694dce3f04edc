/*
 * Gives the order-history screen layout typed fields, so callers reach its views without looking
 * them up again. Callers use one of the inflate overloads, which end in bind, or pass an already
 * inflated root straight to bind. bind finds each required child by ID and builds a second binding
 * for the toolbar. It throws on the first child it cannot find, so a returned instance has every
 * field set.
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

import com.google.android.material.tabs.TabLayout;

public final class ActivityOrderHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Same object as rootView: bind passes the cast root for both constructor slots.
   */
  @NonNull
  public final ConstraintLayout mainConstraint;

  @NonNull
  public final RecyclerView rvOrderHistory;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding made from the view found under R.id.toolbar_, not a plain View reference.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View view;

  public ActivityOrderHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView IvBack,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch, @NonNull ImageView ivCancel,
      @NonNull ConstraintLayout mainConstraint, @NonNull RecyclerView rvOrderHistory,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.IvBack = IvBack;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivCancel = ivCancel;
    this.mainConstraint = mainConstraint;
    this.rvOrderHistory = rvOrderHistory;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the view is
    // added by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the ID that was not found;
    // with etSearch and tabLayout both absent, the message names etSearch because it is checked
    // first.
    missingId: {
      id = R.id.IvBack;
      ImageView IvBack = ViewBindings.findChildViewById(rootView, id);
      if (IvBack == null) {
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

      // Not a lookup: the root itself, and the cast throws ClassCastException if bind was given a
      // view that is not a ConstraintLayout.
      ConstraintLayout mainConstraint = (ConstraintLayout) rootView;

      id = R.id.rvOrderHistory;
      RecyclerView rvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderHistory == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // Runs only after the toolbar view is confirmed non-null, so the nested bind never receives
      // null.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityOrderHistoryBinding(mainConstraint, IvBack, clSearch,
          etSearch, ivCancel, mainConstraint, rvOrderHistory, tabLayout, toolbar, view);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
