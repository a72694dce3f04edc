/*
 * Holds typed references to every view the notification bottom-sheet layout needs, from its
 * loading animation and action button to its texts. inflate builds the view tree and passes its
 * root to bind. bind resolves the eight required children in a fixed order and stops at the first
 * absent one with a NullPointerException naming its resource. Otherwise it returns a holder whose
 * fields never change.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the resource layout/bottomsheet_notification.xml.
 */

public final class NotificationBottomSheetBinding implements ViewBinding {

  /** The root view of this view binding. */
  @NonNull
  public final ConstraintLayout root;

  /** The following are the view binding elements. */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Bound from R.id.btAction and typed as the app's LoadingButton, so the layout must declare that
   * class or a subclass for this id. loadingAnimation above comes from R.id.avLoader.
   */
  @NonNull
  public final LoadingButton actionButton;

  /**
   * Bound from R.id.cvStatus.
   */
  @NonNull
  public final MaterialCardView statusCard;

  /**
   * Bound from R.id.ivClose; image below comes from R.id.ivImage. Both must be AppCompatImageView
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Text views from R.id.tvBody, R.id.tvHeading and R.id.tvSkip, in field order.
   */
  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MaterialTextView headingText;

  @NonNull
  public final MaterialTextView skipText;

  public NotificationBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LoadingButton actionButton,
      @NonNull MaterialCardView statusCard, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView bodyText,
      @NonNull MaterialTextView headingText, @NonNull MaterialTextView skipText) {
    // Stores references as given, with no checks. NonNull is not enforced at runtime, so bind is
    // the path that ensures each one is non-null.
    this.root = root;
    this.loadingAnimation = loadingAnimation;
    this.actionButton = actionButton;
    this.statusCard = statusCard;
    this.closeIcon = closeIcon;
    this.image = image;
    this.bodyText = bodyText;
    this.headingText = headingText;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attach, so the root element's layout attributes from the XML
    // get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added by hand below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any failed lookup breaks straight to the throw with id left at the failed id, so later
    // lookups are skipped. The order is alphabetical by id name.
    missingId: {
      id = R.id.avLoader;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.btAction;
      LoadingButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cvStatus;
      MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvBody;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      MaterialTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      MaterialTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new NotificationBottomSheetBinding((ConstraintLayout) rootView, loadingAnimation,
          actionButton, statusCard, closeIcon, image, bodyText, headingText, skipText);
    }
    // Reached only by a break. Example: if only tvSkip is absent, all seven earlier lookups
    // succeed, id holds R.id.tvSkip, and the message ends in id/tvSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
