package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout "notification_layout".
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class NotificationBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root view of the layout.
   */
  public final ConstraintLayout root;

  /**
   * The view for the "btnRedirection" button.
   */
  public final MaterialButton btnRedirection;

  /**
   * The view for the "clMain" layout.
   */
  public final ConstraintLayout clMain;

  /**
   * The view for the "ivExpandIcon" image view.
   */
  public final AppCompatImageView ivExpandIcon;

  /**
   * The view for the "ivNotificationImage" shapeable image view.
   */
  public final ShapeableImageView ivNotificationImage;

  /**
   * The view for the "ivNotificationThumbnail" image view.
   */
  public final AppCompatImageView ivNotificationThumbnail;

  /**
   * The view for the "notification_expand_view" layout.
   */
  public final ConstraintLayout notificationExpandView;

  /**
   * The view for the "notification_title" text view.
   */
  public final TextView notificationTitle;

  /**
   * The view for the "tvNotificationSubtitle" text view.
   */
  public final MaterialTextView tvNotificationSubtitle;

  /**
   * The view for the "tvSendAt" text view.
   */
  public final TextView tvSendAt;

  /**
   * The view for the "view" view.
   */
  public final View view;

  /**
   * Constructor.
   *
   * @param root The root view of the layout.
   * @param btnRedirection The view for the "btnRedirection" button.
   * @param clMain The view for the "clMain" layout.
   * @param ivExpandIcon The view for the "ivExpandIcon" image view.
   * @param ivNotificationImage The view for the "ivNotificationImage" shapeable image view.
   * @param ivNotificationThumbnail The view for the "ivNotificationThumbnail" image view.
   * @param notificationExpandView The view for the "notification_expand_view" layout.
   * @param notificationTitle The view for the "notification_title" text view.
   * @param tvNotificationSubtitle The view for the "tvNotificationSubtitle" text view.
   * @param tvSendAt The view for the "tvSendAt" text view.
   * @param view The view for the "view" view.
   */
  public NotificationBinding(ConstraintLayout root, MaterialButton btnRedirection,
      ConstraintLayout clMain, AppCompatImageView ivExpandIcon,
      ShapeableImageView ivNotificationImage, AppCompatImageView ivNotificationThumbnail,
      ConstraintLayout notificationExpandView, TextView notificationTitle,
      MaterialTextView tvNotificationSubtitle, TextView tvSendAt, View view) {
    this.root = root;
    this.btnRedirection = btnRedirection;
    this.clMain = clMain;
    this.ivExpandIcon = ivExpandIcon;
    this.ivNotificationImage = ivNotificationImage;
    this.ivNotificationThumbnail = ivNotificationThumbnail;
    this.notificationExpandView = notificationExpandView;
    this.notificationTitle = notificationTitle;
    this.tvNotificationSubtitle = tvNotificationSubtitle;
    this.tvSendAt = tvSendAt;
    this.view = view;
  }

  /**
   * Binds the views of the given root view to a new NotificationBinding.
   *
   * @param rootView The root view of the inflated layout.
   *
   * @return The binding holding the found views.
   */
  public static NotificationBinding bind(View rootView) {
    // id is updated before every lookup, so the throw below names the first view that was not
    // found. Later views are not checked once one is missing.
    int id = R.id.btnRedirection;
    MaterialButton btnRedirection = ViewBindings.findChildViewById(rootView, id);
    if (btnRedirection != null) { id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain != null) { id = R.id.ivExpandIcon;
        AppCompatImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivExpandIcon != null) { id = R.id.ivNotificationImage;
          ShapeableImageView ivNotificationImage = ViewBindings.findChildViewById(rootView, id);
          if (ivNotificationImage != null) { id = R.id.ivNotificationThumbnail;
            AppCompatImageView ivNotificationThumbnail = ViewBindings.findChildViewById(rootView, id);
            // IDs with underscores, such as notification_expand_view and notification_title, are
            // held in camel-case fields. A rename in the layout changes the R.id reference here,
            // not the field name.
            if (ivNotificationThumbnail != null) { id = R.id.notification_expand_view;
              ConstraintLayout notificationExpandView = ViewBindings.findChildViewById(rootView, id);
              if (notificationExpandView != null) { id = R.id.notification_title;
                TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
                if (notificationTitle != null) { id = R.id.tvNotificationSubtitle;
                  MaterialTextView tvNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
                  if (tvNotificationSubtitle != null) { id = R.id.tvSendAt;
                    TextView tvSendAt = ViewBindings.findChildViewById(rootView, id);
                    if (tvSendAt != null) { id = R.id.view;
                      View view = ViewBindings.findChildViewById(rootView, id);
                      if (view != null) {
      // The cast requires the layout root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown even though every child was found.
      return new NotificationBinding((ConstraintLayout) rootView, btnRedirection, clMain,
          ivExpandIcon, ivNotificationImage, ivNotificationThumbnail, notificationExpandView,
          notificationTitle, tvNotificationSubtitle, tvSendAt, view);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This is reached only after a null lookup; getResourceName turns id into a full resource
    // name, for example one ending in id/tvSendAt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and returns its binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root The parent view of the layout.
   * @param attachToParent Whether to attach the inflated view to the parent.
   *
   * @return The binding of the inflated layout.
   */
  public static NotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    // attachToRoot is false so root only supplies LayoutParams. Passing the result to bind keeps
    // the binding rooted at the inflated layout rather than at the parent.
    View view = inflater.inflate(R.layout.notification_layout, root, false);
    if (attachToParent) {
      // root must be non-null when attachToParent is true.
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Returns the root passed to the constructor, which bind sets to the inflated layout's root
   * view.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
