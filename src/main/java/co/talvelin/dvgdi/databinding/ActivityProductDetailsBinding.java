/*
 * Gives screen code typed, final references to the views of the activity_product_details layout,
 * so it reads fields instead of searching the tree. A binding is made either by inflate, which
 * inflates the layout and passes its root to bind, or by calling bind on a tree built elsewhere.
 * bind looks up each id under the root in a fixed order and stops at the first one absent by
 * throwing. If all are found, it passes every view to the constructor, with the toolbar wrapped in
 * its own ToolbarBinding and the root stored twice. Fields are set once, so a binding stays tied
 * to the single tree it was built from.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LoadingButton btBuyNow;

  @NonNull
  public final MaterialButton btnAskDoubt;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout clCourseContent;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clTest;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ConstraintLayout clVideoError;

  /**
   * Holds the same object as rootView, because bind reuses the cast root instead of searching for
   * it, so changes made through either field act on one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialCardView cvPlayer;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fabFilter;

  @NonNull
  public final FrameLayout frameLeftPV;

  @NonNull
  public final FrameLayout frameRightPV;

  @NonNull
  public final FrameLayout fullScreenViewContainer;

  @NonNull
  public final LottieAnimationView headerLoader;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final PlayerView pvHeader;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding rather than a view: bind finds the view with id toolbar_ and wraps it
   * with ToolbarBinding.bind, so the toolbar's contents are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvBookLabel;

  @NonNull
  public final MaterialTextView tvBookValue;

  @NonNull
  public final MaterialTextView tvClassName;

  @NonNull
  public final MaterialTextView tvComboLang;

  @NonNull
  public final MaterialTextView tvInfoText;

  @NonNull
  public final MaterialTextView tvLabel;

  @NonNull
  public final MaterialTextView tvMore;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvRetryNow;

  @NonNull
  public final MaterialTextView tvSubTitleNoInternet;

  @NonNull
  public final MaterialTextView tvTestLabel;

  @NonNull
  public final MaterialTextView tvTestValue;

  @NonNull
  public final MaterialTextView tvTimer;

  @NonNull
  public final MaterialTextView tvTitleNoInternet;

  @NonNull
  public final MaterialTextView tvValidityLabel;

  @NonNull
  public final MaterialTextView tvValidityValue;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MaterialTextView waterMarkText;

  @NonNull
  public final ConstraintLayout webError;

  @NonNull
  public final WebView webView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  public ActivityProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Barrier barrier, @NonNull LoadingButton btBuyNow,
      @NonNull MaterialButton btnAskDoubt, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clBook, @NonNull ConstraintLayout clCourseContent,
      @NonNull ConstraintLayout clFooter, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clTest, @NonNull ConstraintLayout clTimer,
      @NonNull ConstraintLayout clVideoError, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialCardView cvPlayer, @NonNull View divider,
      @NonNull FloatingActionButton fabFilter, @NonNull FrameLayout frameLeftPV,
      @NonNull FrameLayout frameRightPV, @NonNull FrameLayout fullScreenViewContainer,
      @NonNull LottieAnimationView headerLoader, @NonNull ImageView ivBook,
      @NonNull ShapeableImageView ivHeader, @NonNull ImageView ivInfo, @NonNull ImageView ivTest,
      @NonNull LottieAnimationView loader, @NonNull PlayerView pvHeader,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar,
      @NonNull MaterialTextView tvBookLabel, @NonNull MaterialTextView tvBookValue,
      @NonNull MaterialTextView tvClassName, @NonNull MaterialTextView tvComboLang,
      @NonNull MaterialTextView tvInfoText, @NonNull MaterialTextView tvLabel,
      @NonNull MaterialTextView tvMore, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvRetryNow,
      @NonNull MaterialTextView tvSubTitleNoInternet, @NonNull MaterialTextView tvTestLabel,
      @NonNull MaterialTextView tvTestValue, @NonNull MaterialTextView tvTimer,
      @NonNull MaterialTextView tvTitleNoInternet, @NonNull MaterialTextView tvValidityLabel,
      @NonNull MaterialTextView tvValidityValue, @NonNull View viewDivider,
      @NonNull ViewPager2 viewPager, @NonNull MaterialTextView waterMarkText,
      @NonNull ConstraintLayout webError, @NonNull WebView webView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    // The assignments keep the references given, so the binding shares the live views with the
    // tree rather than holding copies.
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier = barrier;
    this.btBuyNow = btBuyNow;
    this.btnAskDoubt = btnAskDoubt;
    this.cl = cl;
    this.clBook = clBook;
    this.clCourseContent = clCourseContent;
    this.clFooter = clFooter;
    this.clHeader = clHeader;
    this.clTest = clTest;
    this.clTimer = clTimer;
    this.clVideoError = clVideoError;
    this.coordinatorLayout = coordinatorLayout;
    this.cvPlayer = cvPlayer;
    this.divider = divider;
    this.fabFilter = fabFilter;
    this.frameLeftPV = frameLeftPV;
    this.frameRightPV = frameRightPV;
    this.fullScreenViewContainer = fullScreenViewContainer;
    this.headerLoader = headerLoader;
    this.ivBook = ivBook;
    this.ivHeader = ivHeader;
    this.ivInfo = ivInfo;
    this.ivTest = ivTest;
    this.loader = loader;
    this.pvHeader = pvHeader;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvBookLabel = tvBookLabel;
    this.tvBookValue = tvBookValue;
    this.tvClassName = tvClassName;
    this.tvComboLang = tvComboLang;
    this.tvInfoText = tvInfoText;
    this.tvLabel = tvLabel;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRetryNow = tvRetryNow;
    this.tvSubTitleNoInternet = tvSubTitleNoInternet;
    this.tvTestLabel = tvTestLabel;
    this.tvTestValue = tvTestValue;
    this.tvTimer = tvTimer;
    this.tvTitleNoInternet = tvTitleNoInternet;
    this.tvValidityLabel = tvValidityLabel;
    this.tvValidityValue = tvValidityValue;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
    this.waterMarkText = waterMarkText;
    this.webError = webError;
    this.webView = webView;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout return type, so callers need no cast
   * to use the root as a CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a parent,
   * and the view stays detached until the caller attaches it.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called without
   * a check.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build LayoutParams for the root from its
    // layout_ attributes. Attaching stays false here and happens below through addView, so bind
    // always receives the layout's own root and not the parent, which inflating with attach set to
    // true would return.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the LayoutParams the inflater built for
      // it.
      parent.addView(root);
    }
    // bind throws if a required id is absent, so a layout resource lacking one of these views
    // fails here, at inflate time, and no binding is returned.
    return bind(root);
  }

  /**
   * Returns a fully populated binding, or throws NullPointerException naming the first id that is
   * not found. rootView must be the layout's top CoordinatorLayout, not a parent it was added to.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed, which the
    // message below reports.
    int id;
    // Labeled block: any null lookup breaks out of it to the throw after it, so construction is
    // skipped, and reaching the return means every lookup succeeded. Example: if clBook is absent,
    // appBar through cl are found, id is left at R.id.clBook, and the message ends with the
    // resource name of clBook.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type. If an id sits on a view of a different class, the cast fails with
      // ClassCastException rather than reaching the missing-view branch.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btBuyNow;
      LoadingButton btBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btBuyNow == null) {
        break missingId;
      }

      id = R.id.btnAskDoubt;
      MaterialButton btnAskDoubt = ViewBindings.findChildViewById(rootView, id);
      if (btnAskDoubt == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.clBook;
      ConstraintLayout clBook = ViewBindings.findChildViewById(rootView, id);
      if (clBook == null) {
        break missingId;
      }

      id = R.id.clCourseContent;
      ConstraintLayout clCourseContent = ViewBindings.findChildViewById(rootView, id);
      if (clCourseContent == null) {
        break missingId;
      }

      id = R.id.clFooter;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clTest;
      ConstraintLayout clTest = ViewBindings.findChildViewById(rootView, id);
      if (clTest == null) {
        break missingId;
      }

      id = R.id.clTimer;
      ConstraintLayout clTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.clVideoError;
      ConstraintLayout clVideoError = ViewBindings.findChildViewById(rootView, id);
      if (clVideoError == null) {
        break missingId;
      }

      // The root gets no lookup, so this step never takes the missing-view branch. A root that is
      // not a CoordinatorLayout throws ClassCastException here, before the ids from cvPlayer
      // onward are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.cvPlayer;
      MaterialCardView cvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cvPlayer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fabFilter;
      FloatingActionButton fabFilter = ViewBindings.findChildViewById(rootView, id);
      if (fabFilter == null) {
        break missingId;
      }

      id = R.id.frameLeftPV;
      FrameLayout frameLeftPV = ViewBindings.findChildViewById(rootView, id);
      if (frameLeftPV == null) {
        break missingId;
      }

      id = R.id.frameRightPV;
      FrameLayout frameRightPV = ViewBindings.findChildViewById(rootView, id);
      if (frameRightPV == null) {
        break missingId;
      }

      id = R.id.fullScreenViewContainer;
      FrameLayout fullScreenViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewContainer == null) {
        break missingId;
      }

      id = R.id.headerLoader;
      LottieAnimationView headerLoader = ViewBindings.findChildViewById(rootView, id);
      if (headerLoader == null) {
        break missingId;
      }

      id = R.id.ivBook;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivTest;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pvHeader;
      PlayerView pvHeader = ViewBindings.findChildViewById(rootView, id);
      if (pvHeader == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The id name is toolbar_ while the field is toolbar, and renaming one side does not rename
      // the other.
      id = R.id.toolbar_;
      // Kept as a plain View because it is handed to ToolbarBinding.bind, not stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from ToolbarBinding.bind stops binding
      // here, and the checks from tvBookLabel to youtubePlayerView never run.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvBookLabel;
      MaterialTextView tvBookLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookLabel == null) {
        break missingId;
      }

      id = R.id.tvBookValue;
      MaterialTextView tvBookValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBookValue == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      MaterialTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvComboLang;
      MaterialTextView tvComboLang = ViewBindings.findChildViewById(rootView, id);
      if (tvComboLang == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      MaterialTextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      MaterialTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMore;
      MaterialTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRetryNow;
      MaterialTextView tvRetryNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryNow == null) {
        break missingId;
      }

      id = R.id.tvSubTitleNoInternet;
      MaterialTextView tvSubTitleNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleNoInternet == null) {
        break missingId;
      }

      id = R.id.tvTestLabel;
      MaterialTextView tvTestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLabel == null) {
        break missingId;
      }

      id = R.id.tvTestValue;
      MaterialTextView tvTestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTestValue == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      MaterialTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitleNoInternet;
      MaterialTextView tvTitleNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoInternet == null) {
        break missingId;
      }

      id = R.id.tvValidityLabel;
      MaterialTextView tvValidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityLabel == null) {
        break missingId;
      }

      id = R.id.tvValidityValue;
      MaterialTextView tvValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityValue == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.waterMarkText;
      MaterialTextView waterMarkText = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkText == null) {
        break missingId;
      }

      id = R.id.webError;
      ConstraintLayout webError = ViewBindings.findChildViewById(rootView, id);
      if (webError == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The root appears twice, cast once for
      // rootView and reused as coordinatorLayout, and the toolbar is passed as its binding, not as
      // its view.
      return new ActivityProductDetailsBinding((CoordinatorLayout) rootView, appBar, barrier,
          btBuyNow, btnAskDoubt, cl, clBook, clCourseContent, clFooter, clHeader, clTest, clTimer,
          clVideoError, coordinatorLayout, cvPlayer, divider, fabFilter, frameLeftPV, frameRightPV,
          fullScreenViewContainer, headerLoader, ivBook, ivHeader, ivInfo, ivTest, loader, pvHeader,
          tabLayout, binding_toolbar, tvBookLabel, tvBookValue, tvClassName, tvComboLang,
          tvInfoText, tvLabel, tvMore, tvName, tvPrice, tvRetryNow, tvSubTitleNoInternet,
          tvTestLabel, tvTestValue, tvTimer, tvTitleNoInternet, tvValidityLabel, tvValidityValue,
          viewDivider, viewPager, waterMarkText, webError, webView, youtubePlayerView);
    }
    // getResourceName returns the full name in package:type/entry form, so the message identifies
    // the exact id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly filled binding, and a
    // mismatch between layout and binding shows up on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
