/*
 * Binds the content-activity layout so callers can reach its views through fields instead of
 * repeated lookups. Both inflate methods build the view tree from the layout resource and hand its
 * root to bind. bind looks up every required child by id and either returns a fully populated
 * binding or throws, naming the first id it could not find. The toolbar field is a nested
 * ToolbarBinding built from an included layout, not a plain view. A binding holds no other state,
 * so each inflate or bind call gives a separate object over whatever views it was given.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityContentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns. bind casts its argument to
   * ConstraintLayout, so the layout's outermost element must be one or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clVideoError;

  /**
   * Nested binding for the included layout that bind finds under the id contentActivityToolbar,
   * not under an id matching this field's name. Its own child views are reached through that
   * binding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialCardView cvPlayer;

  @NonNull
  public final FrameLayout frameLeftPV;

  @NonNull
  public final FrameLayout frameRightPV;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final PlayerView pvHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvInfoText;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView waterMarkText;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Stores the references exactly as given, with no checks. bind is the path that guarantees each
   * one is non-null and found under this layout's root.
   */
  public ActivityContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clVideoError,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialCardView cvPlayer,
      @NonNull FrameLayout frameLeftPV, @NonNull FrameLayout frameRightPV,
      @NonNull ShapeableImageView ivHeader, @NonNull ImageView ivInfo,
      @NonNull LottieAnimationView loader, @NonNull PlayerView pvHeader,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvInfoText,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView waterMarkText,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clHeader = clHeader;
    this.clVideoError = clVideoError;
    this.toolbar = toolbar;
    this.cvPlayer = cvPlayer;
    this.frameLeftPV = frameLeftPV;
    this.frameRightPV = frameRightPV;
    this.ivHeader = ivHeader;
    this.ivInfo = ivInfo;
    this.loader = loader;
    this.pvHeader = pvHeader;
    this.recyclerView = recyclerView;
    this.tvInfoText = tvInfoText;
    this.tvName = tvName;
    this.waterMarkText = waterMarkText;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until something else adds it.
   */
  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, yet still hands over the parent so the root's layout
    // params are generated from it. Attaching is done separately by addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the inflated root rather than the parent, so lookups only cover this layout's
    // own views.
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run in a fixed order, and id is assigned before each one. When several views are
    // missing, the error names the earliest in this order, for example appBar before clHeader.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches only below rootView, so the root itself never satisfies a
      // lookup. A null means no descendant carries this id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clVideoError;
      ConstraintLayout clVideoError = ViewBindings.findChildViewById(rootView, id);
      if (clVideoError == null) {
        break missingId;
      }

      id = R.id.contentActivityToolbar;
      // Fetched as a plain View because it is the root of an included layout. ToolbarBinding.bind
      // then resolves that layout's own children.
      View contentActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contentActivityToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_contentActivityToolbar = ToolbarBinding.bind(contentActivityToolbar);

      id = R.id.cvPlayer;
      MaterialCardView cvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cvPlayer == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      MaterialTextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.waterMarkText;
      MaterialTextView waterMarkText = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkText == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. Arguments follow the constructor's
      // parameter order, and views of the same type could be swapped without any compile error.
      return new ActivityContentBinding((ConstraintLayout) rootView, appBar, clHeader, clVideoError,
          binding_contentActivityToolbar, cvPlayer, frameLeftPV, frameRightPV, ivHeader, ivInfo,
          loader, pvHeader, recyclerView, tvInfoText, tvName, waterMarkText, youtubePlayerView);
    }
    // getResourceName gives the fully qualified name with package, type and entry. A missing
    // loader view therefore produces a message ending in id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception surfaces the layout mismatch when bind runs, instead of leaving a
    // null in a field that is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
