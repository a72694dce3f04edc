/*
 * Holds typed references to the views the rewards screen's layout needs, so callers reach its
 * widgets without repeated lookups. A caller either calls inflate, which builds the layout and
 * passes the new tree to bind, or passes an already inflated tree straight to bind. bind looks up
 * each required child by resource id in a fixed order. At the first one absent it throws a
 * NullPointerException naming that id; otherwise it builds the holder, including a nested
 * ToolbarBinding for the included toolbar.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from.
 */
public final class ActivityRewardsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind sets it to the same object as the root field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btInvite;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final ConstraintLayout clMyRewards;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout cvFooter;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final ImageView ivRefer;

  /**
   * Same object as rootView, because bind casts the passed root instead of searching for a child
   * to fill this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding rather than a view: bind finds the included view under the id toolbar_ and
   * hands it to ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvEarn;

  @NonNull
  public final MaterialTextView tvHistoryLbl;

  @NonNull
  public final ImageView tvInfo;

  @NonNull
  public final MaterialTextView tvLblReward;

  @NonNull
  public final MaterialTextView tvReward;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btInvite, @NonNull MaterialButton btnRedeem,
      @NonNull ConstraintLayout clMyRewards, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout cvFooter, @NonNull ImageView ivMoney, @NonNull ImageView ivRefer,
      @NonNull ConstraintLayout root, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialTextView tvEarn,
      @NonNull MaterialTextView tvHistoryLbl, @NonNull ImageView tvInfo,
      @NonNull MaterialTextView tvLblReward, @NonNull MaterialTextView tvReward,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btInvite = btInvite;
    this.btnRedeem = btnRedeem;
    this.clMyRewards = clMyRewards;
    this.constraintLayout3 = constraintLayout3;
    this.cvFooter = cvFooter;
    this.ivMoney = ivMoney;
    this.ivRefer = ivRefer;
    this.root = root;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvEarn = tvEarn;
    this.tvHistoryLbl = tvHistoryLbl;
    this.tvInfo = tvInfo;
    this.tvLblReward = tvLblReward;
    this.tvReward = tvReward;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call so that inflate returns the layout's own root rather
    // than the parent; when attaching is asked for, the next lines do it by hand.
    View root = inflater.inflate(R.layout.activity_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sending the new tree through bind means inflate and bind share the same checks and the same
    // failure.
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so after a break it still names the view
    // that was missing.
    int id;
    // Each lookup that returns null breaks out of this labelled block to the error path below;
    // reaching the return means every required view was found.
    missingId: {
      id = R.id.btInvite;
      MaterialTextView btInvite = ViewBindings.findChildViewById(rootView, id);
      if (btInvite == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.clMyRewards;
      ConstraintLayout clMyRewards = ViewBindings.findChildViewById(rootView, id);
      if (clMyRewards == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.cvFooter;
      ConstraintLayout cvFooter = ViewBindings.findChildViewById(rootView, id);
      if (cvFooter == null) {
        break missingId;
      }

      id = R.id.ivMoney;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.ivRefer;
      ImageView ivRefer = ViewBindings.findChildViewById(rootView, id);
      if (ivRefer == null) {
        break missingId;
      }

      // No lookup here: the root itself fills the root field, and the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      // Kept as a plain View because only its inner binding is stored; ToolbarBinding.bind then
      // checks the toolbar's own children.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.tvEarn;
      MaterialTextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tvHistoryLbl;
      MaterialTextView tvHistoryLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLbl == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      ImageView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLblReward;
      MaterialTextView tvLblReward = ViewBindings.findChildViewById(rootView, id);
      if (tvLblReward == null) {
        break missingId;
      }

      id = R.id.tvReward;
      MaterialTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRewardsBinding((ConstraintLayout) rootView, btInvite, btnRedeem,
          clMyRewards, constraintLayout3, cvFooter, ivMoney, ivRefer, root, tabLayout,
          binding_toolbar, tvEarn, tvHistoryLbl, tvInfo, tvLblReward, tvReward, viewPager);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // tvReward is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding object exists, so a caller never receives a
    // half-filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
