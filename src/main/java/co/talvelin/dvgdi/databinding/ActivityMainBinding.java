/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout,
 * so callers reach each child without their own id lookups. Control runs from the one-argument
 * inflate into the three-argument inflate, which inflates the layout and attaches it only on
 * request, then into bind, which resolves every required child by id and passes all of them to the
 * constructor. bind can also be called on a tree inflated elsewhere, as long as it came from this
 * layout. An instance holds only final references set once, so it belongs to exactly one inflated
 * tree and shares no state with other instances.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding, and every field below is public, final and filled once by the
 * constructor, so the references cannot be rebound after bind returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top of the inflated tree; bind stores the same object here and in drawerLayout, so the two
   * fields always refer to one view.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final MaterialButton btnInviteFriends;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clReferNEarn;

  @NonNull
  public final ConstraintLayout clUpper;

  @NonNull
  public final MaterialCardView cvOtherOptions;

  @NonNull
  public final MaterialCardView cvPersonalDetails;

  @NonNull
  public final MaterialCardView cvReferNEarn;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final AppCompatImageView ivGift;

  /**
   * Not found by id like the other fields: bind gets it by casting the root, so it can never be
   * reported as missing.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NestedScrollView svDrawer;

  @NonNull
  public final MaterialTextView tvAddresses;

  @NonNull
  public final MaterialTextView tvAppName;

  @NonNull
  public final MaterialTextView tvDownloads;

  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final MaterialTextView tvFeedback;

  @NonNull
  public final MaterialTextView tvHelp;

  @NonNull
  public final MaterialTextView tvLogout;

  @NonNull
  public final MaterialTextView tvMobile;

  @NonNull
  public final MaterialTextView tvPolicy;

  @NonNull
  public final MaterialTextView tvPurchases;

  @NonNull
  public final MaterialTextView tvReferEarnDescription;

  @NonNull
  public final MaterialTextView tvReferEarnTitle;

  @NonNull
  public final MaterialTextView tvSettings;

  @NonNull
  public final MaterialTextView tvTerms;

  @NonNull
  public final MaterialTextView tvUserName;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Only stores its arguments and checks none of them, so the NonNull promises on the fields rest
   * on the caller; bind meets them by testing every lookup for null before this call.
   */
  public ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull MaterialButton btnInviteFriends, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clReferNEarn, @NonNull ConstraintLayout clUpper,
      @NonNull MaterialCardView cvOtherOptions, @NonNull MaterialCardView cvPersonalDetails,
      @NonNull MaterialCardView cvReferNEarn, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull AppCompatImageView ivGift, @NonNull DrawerLayout drawerLayout,
      @NonNull NestedScrollView svDrawer, @NonNull MaterialTextView tvAddresses,
      @NonNull MaterialTextView tvAppName, @NonNull MaterialTextView tvDownloads,
      @NonNull MaterialTextView tvEditProfile, @NonNull MaterialTextView tvFeedback,
      @NonNull MaterialTextView tvHelp, @NonNull MaterialTextView tvLogout,
      @NonNull MaterialTextView tvMobile, @NonNull MaterialTextView tvPolicy,
      @NonNull MaterialTextView tvPurchases, @NonNull MaterialTextView tvReferEarnDescription,
      @NonNull MaterialTextView tvReferEarnTitle, @NonNull MaterialTextView tvSettings,
      @NonNull MaterialTextView tvTerms, @NonNull MaterialTextView tvUserName,
      @NonNull MaterialTextView tvVersion) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.bottomNavigationView = bottomNavigationView;
    this.btnInviteFriends = btnInviteFriends;
    this.clBottom = clBottom;
    this.clReferNEarn = clReferNEarn;
    this.clUpper = clUpper;
    this.cvOtherOptions = cvOtherOptions;
    this.cvPersonalDetails = cvPersonalDetails;
    this.cvReferNEarn = cvReferNEarn;
    this.fragmentContainerView = fragmentContainerView;
    this.ivGift = ivGift;
    this.drawerLayout = drawerLayout;
    this.svDrawer = svDrawer;
    this.tvAddresses = tvAddresses;
    this.tvAppName = tvAppName;
    this.tvDownloads = tvDownloads;
    this.tvEditProfile = tvEditProfile;
    this.tvFeedback = tvFeedback;
    this.tvHelp = tvHelp;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvPolicy = tvPolicy;
    this.tvPurchases = tvPurchases;
    this.tvReferEarnDescription = tvReferEarnDescription;
    this.tvReferEarnTitle = tvReferEarnTitle;
    this.tvSettings = tvSettings;
    this.tvTerms = tvTerms;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows ViewBinding's View return type to DrawerLayout, so callers can use drawer methods
   * without a cast; each call returns the same stored root.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params and the caller must add the root to a window or container itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so the inflater can build layout params for the
    // root, but attach is always false here so that adding happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root view from this layout: the root must be a DrawerLayout or the casts throw
   * ClassCastException, and each required child must exist under its id or a NullPointerException
   * names the first one absent.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its id.
    int id;
    // The labeled block is a single failure exit: any break skips the constructor call and falls
    // through to the error path after the block, while the success path returns from inside it.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found, which the error path turns into a name.
      id = R.id.appCompatImageView;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; its generic result takes the declared type, so a view of a different class under this
      // id throws ClassCastException at this assignment instead of returning null.
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btnInviteFriends;
      MaterialButton btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clReferNEarn;
      ConstraintLayout clReferNEarn = ViewBindings.findChildViewById(rootView, id);
      if (clReferNEarn == null) {
        break missingId;
      }

      id = R.id.clUpper;
      ConstraintLayout clUpper = ViewBindings.findChildViewById(rootView, id);
      if (clUpper == null) {
        break missingId;
      }

      id = R.id.cvOtherOptions;
      MaterialCardView cvOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOtherOptions == null) {
        break missingId;
      }

      id = R.id.cvPersonalDetails;
      MaterialCardView cvPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvPersonalDetails == null) {
        break missingId;
      }

      id = R.id.cvReferNEarn;
      MaterialCardView cvReferNEarn = ViewBindings.findChildViewById(rootView, id);
      if (cvReferNEarn == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.ivGift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // The root itself serves as drawerLayout, so this needs no lookup or null check; if the root
      // is not a DrawerLayout the cast throws ClassCastException here, after the lookups above
      // have already succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.svDrawer;
      NestedScrollView svDrawer = ViewBindings.findChildViewById(rootView, id);
      if (svDrawer == null) {
        break missingId;
      }

      id = R.id.tvAddresses;
      MaterialTextView tvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tvAddresses == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      MaterialTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDownloads;
      MaterialTextView tvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      MaterialTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      MaterialTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      MaterialTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      MaterialTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      MaterialTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvPurchases;
      MaterialTextView tvPurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchases == null) {
        break missingId;
      }

      id = R.id.tvReferEarnDescription;
      MaterialTextView tvReferEarnDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReferEarnDescription == null) {
        break missingId;
      }

      id = R.id.tvReferEarnTitle;
      MaterialTextView tvReferEarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferEarnTitle == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      MaterialTextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      MaterialTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last required lookup; control reaches the return below only when this and every earlier
      // lookup found its view.
      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, appCompatImageView,
          bottomNavigationView, btnInviteFriends, clBottom, clReferNEarn, clUpper, cvOtherOptions,
          cvPersonalDetails, cvReferNEarn, fragmentContainerView, ivGift, drawerLayout, svDrawer,
          tvAddresses, tvAppName, tvDownloads, tvEditProfile, tvFeedback, tvHelp, tvLogout,
          tvMobile, tvPolicy, tvPurchases, tvReferEarnDescription, tvReferEarnTitle, tvSettings,
          tvTerms, tvUserName, tvVersion);
    }
    // getResourceName turns the int id into its full package:type/entry form; for example, if
    // tvMobile were absent, id would still hold R.id.tvMobile and the message would end with
    // ":id/tvMobile".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull contract of bind and of both inflate
    // overloads that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
