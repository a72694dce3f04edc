/*
 * Binds the activity_settings layout to typed fields. inflate() builds the view tree and hands its
 * root to bind(), which finds six children by id. The root itself serves as settingsActivity, and
 * the toolbar child is further bound through ToolbarBinding.bind. The first id not found, in
 * lookup order, ends binding with a NullPointerException that names it. The instance only holds
 * the views.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvPush;

  @NonNull
  public final MaterialCardView cvVideoQualityPref;

  @NonNull
  public final ConstraintLayout settingsActivity;

  @NonNull
  public final ToolbarBinding settingsActivityToolbar;

  @NonNull
  public final SwitchCompat switchPush;

  @NonNull
  public final MaterialTextView tvPushNotification;

  @NonNull
  public final MaterialTextView tvVideoQuality;

  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvPush, @NonNull MaterialCardView cvVideoQualityPref,
      @NonNull ConstraintLayout settingsActivity,
      @NonNull ToolbarBinding settingsActivityToolbar, @NonNull SwitchCompat switchPush,
      @NonNull MaterialTextView tvPushNotification, @NonNull MaterialTextView tvVideoQuality) {
    this.rootView = rootView;
    this.cvPush = cvPush;
    this.cvVideoQualityPref = cvVideoQualityPref;
    this.settingsActivity = settingsActivity;
    this.settingsActivityToolbar = settingsActivityToolbar;
    this.switchPush = switchPush;
    this.tvPushNotification = tvPushNotification;
    this.tvVideoQuality = tvVideoQuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind() needs, while a
    // given parent still lets the inflater build the root's layout params; attaching is done by
    // hand next.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it was seeking. Example: if
    // cvPush is found but cvVideoQualityPref is not, id is R.id.cvVideoQualityPref and the message
    // names that resource.
    missingId: {
      id = R.id.cvPush;
      MaterialCardView cvPush = ViewBindings.findChildViewById(rootView, id);
      if (cvPush == null) {
        break missingId;
      }

      id = R.id.cvVideoQualityPref;
      MaterialCardView cvVideoQualityPref = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoQualityPref == null) {
        break missingId;
      }

      // The root is taken as settingsActivity rather than searched for; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout settingsActivity = (ConstraintLayout) rootView;

      id = R.id.settingsActivityToolbar;
      View settingsActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityToolbar == null) {
        break missingId;
      }
      // The nested binding runs before the remaining lookups, so any exception from it propagates
      // before switchPush is checked.
      ToolbarBinding binding_settingsActivityToolbar = ToolbarBinding.bind(settingsActivityToolbar);

      id = R.id.switchPush;
      SwitchCompat switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tvPushNotification;
      MaterialTextView tvPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvPushNotification == null) {
        break missingId;
      }

      id = R.id.tvVideoQuality;
      MaterialTextView tvVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQuality == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, cvPush, cvVideoQualityPref,
          settingsActivity, binding_settingsActivityToolbar, switchPush, tvPushNotification,
          tvVideoQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
