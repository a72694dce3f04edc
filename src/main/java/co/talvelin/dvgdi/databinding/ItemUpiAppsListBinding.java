/*
 * Binds an item_upi_apps_list row: an icon and a name text under a ConstraintLayout root. inflate
 * creates the row and hands it to bind, which looks up the two children and names the first
 * missing one in the thrown error.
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

import com.google.android.material.textview.MaterialTextView;

public final class ItemUpiAppsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView upiAppsIcon;

  @NonNull
  public final MaterialTextView upiName;

  public ItemUpiAppsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView upiAppsIcon,
      @NonNull MaterialTextView upiName) {
    this.rootView = rootView;
    this.layout = layout;
    this.upiAppsIcon = upiAppsIcon;
    this.upiName = upiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpiAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind sees the row's own root. The parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_upi_apps_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpiAppsListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // layout is the root itself cast, not a looked-up child, so layout and rootView always refer
      // to the same object and no id is checked for it.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Field names differ from ids here: upiAppsIcon comes from R.id.ivUpiApps and upiName from
      // R.id.tvUpiName.
      id = R.id.ivUpiApps;
      AppCompatImageView upiAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (upiAppsIcon == null) {
        break missingId;
      }

      id = R.id.tvUpiName;
      MaterialTextView upiName = ViewBindings.findChildViewById(rootView, id);
      if (upiName == null) {
        break missingId;
      }

      return new ItemUpiAppsListBinding((ConstraintLayout) rootView, layout, upiAppsIcon, upiName);
    }
    // Reached only after a break. For example, with the icon present but the name missing, this
    // reports the tvUpiName id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
