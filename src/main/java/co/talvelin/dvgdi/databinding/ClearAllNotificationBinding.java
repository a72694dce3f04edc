/*
 * Gives typed access to the views of the clear-all-notification alert layout so callers avoid
 * repeated lookups. Both inflate overloads end in bind. bind finds each required child by id and
 * fails fast if one is absent. Otherwise it returns a holder of final references whose root is the
 * layout's ConstraintLayout. Callers either inflate a fresh view tree or bind one that already
 * exists, then read the public fields.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the resource layout/layout_alert_clear_all_notification.xml.
 */

public final class ClearAllNotificationBinding implements ViewBinding {

  /** The root view of this view binding. */
  @NonNull
  public final ConstraintLayout root;

  /** The following are the view binding elements. */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton clearNotificationButton;

  /**
   * Bound from R.id.guideline3, so renaming that id in the layout must be matched in bind.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Bound from R.id.materialCardView; the two text fields below come from R.id.tvSubTitle and
   * R.id.tvTitle.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  public ClearAllNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton clearNotificationButton,
      @NonNull Guideline guideline, @NonNull MaterialCardView card,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.clearNotificationButton = clearNotificationButton;
    this.guideline = guideline;
    this.card = card;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClearAllNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearAllNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attach is always
    // false here and adding is done by hand below. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_alert_clear_all_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearAllNotificationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Labelled block: any failed lookup breaks past the return to the throw, with id still holding
    // the failed id. Lookups run in alphabetical order of the id names, so only the first absent
    // view in that order is reported.
    missingId: {
      id = R.id.btnCancel;
      // The generic result is cast to MaterialButton on assignment, so a view with this id of
      // another class throws ClassCastException instead of breaking out.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnClearNotification;
      MaterialButton clearNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (clearNotificationButton == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ClearAllNotificationBinding((ConstraintLayout) rootView, cancelButton,
          clearNotificationButton, guideline, card, subtitleText, titleText);
    }
    // getResourceName gives the package:type/entry form, so an absent cancel button yields a
    // message ending in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
