/*
 * Gives typed, final references to the views of the bottomsheet_notification_mark_delete layout:
 * two ConstraintLayout rows, three images and two texts under a ConstraintLayout root. inflate
 * builds the layout and passes its root to bind. bind can also be called on a tree inflated
 * elsewhere. It looks up the seven ids in order and throws on the first one absent, so a returned
 * binding always has every field set.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

public final class BottomsheetNotificationMarkDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  /**
   * Filled from the id ivDeletAllNotification, whose spelling differs from this field name, so
   * searching the layout for the field name finds nothing.
   */
  @NonNull
  public final AppCompatImageView ivDeleteAllNotification;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutClearAll;

  @NonNull
  public final ConstraintLayout layoutMarkAllRead;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvDelete;

  /**
   * Stores the arguments without checks; three AppCompatImageViews, two ConstraintLayouts and two
   * TextViews share types, so a swapped argument still compiles.
   */
  public BottomsheetNotificationMarkDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull AppCompatImageView ivDeleteAllNotification, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout layoutClearAll, @NonNull ConstraintLayout layoutMarkAllRead,
      @NonNull TextView textView8, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.ivDeleteAllNotification = ivDeleteAllNotification;
    this.ivImage = ivImage;
    this.layoutClearAll = layoutClearAll;
    this.layoutMarkAllRead = layoutMarkAllRead;
    this.textView8 = textView8;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetNotificationMarkDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetNotificationMarkDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attaching waits until below, so bind gets
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.bottomsheet_notification_mark_delete, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetNotificationMarkDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still holding the failed id. For example,
    // a missing layout_mark_all_read leaves id at R.id.layout_mark_all_read.
    missingId: {
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.ivDeletAllNotification;
      AppCompatImageView ivDeleteAllNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAllNotification == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, so layout_clear_all is stored as layoutClearAll.
      id = R.id.layout_clear_all;
      ConstraintLayout layoutClearAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearAll == null) {
        break missingId;
      }

      id = R.id.layout_mark_all_read;
      ConstraintLayout layoutMarkAllRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarkAllRead == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout fails with ClassCastException,
      // and only after all seven lookups have passed.
      return new BottomsheetNotificationMarkDeleteBinding((ConstraintLayout) rootView,
          appCompatImageView4, ivDeleteAllNotification, ivImage, layoutClearAll, layoutMarkAllRead,
          textView8, tvDelete);
    }
    // Resolves the failed id to its full resource name, so the message names the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
