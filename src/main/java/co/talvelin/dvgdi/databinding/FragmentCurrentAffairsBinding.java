/*
 * Binds the current-affairs fragment layout to typed fields for a TabLayout, a ViewPager2 and an
 * included header. Both inflate overloads create the layout and pass its root to bind. bind finds
 * the three children by ID in order, wraps the header view in a HomeHeaderBinding, casts the root
 * to ConstraintLayout and calls the constructor. A missing child ends binding with a
 * NullPointerException naming its resource.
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
import androidx.viewpager2.widget.ViewPager2;

import co.talvelin.app.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentCurrentAffairsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested HomeHeaderBinding rather than a toolbar view, built from the view found under
   * R.id.toolbar_.
   */
  @NonNull
  public final HomeHeaderBinding toolbar;

  @NonNull
  public final ViewPager2 vPager;

  public FragmentCurrentAffairsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull HomeHeaderBinding toolbar,
      @NonNull ViewPager2 vPager) {
    this.root = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCurrentAffairsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentAffairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_current_affairs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentAffairsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Lookups run tabLayout, toolbar_, vPager; e.g. if the header include is absent, id is
    // R.id.toolbar_ at the break, and vPager is never checked.
    missingId: {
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
      HomeHeaderBinding binding_toolbar = HomeHeaderBinding.bind(toolbar);

      id = R.id.vPager;
      ViewPager2 vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-ConstraintLayout root throws ClassCastException
      // here.
      return new FragmentCurrentAffairsBinding((ConstraintLayout) rootView, tabLayout,
          binding_toolbar, vPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
