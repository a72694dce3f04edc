/*
 * Wraps a LinearLayout row from item_saved_upis whose only bound child is a radio button. inflate
 * builds the row and calls bind, which finds that button or throws an error naming its id.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

public final class ItemSavedUpisBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbSavedUpiValue;

  public ItemSavedUpisBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton rbSavedUpiValue) {
    this.rootView = rootView;
    this.rbSavedUpiValue = rbSavedUpiValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here. parent may be null only when attachToParent is
   * false, because addView is called on it otherwise.
   */
  @NonNull
  public static ItemSavedUpisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_saved_upis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedUpisBinding bind(@NonNull View rootView) {
    // With only one view to find there is no labeled block: the null check throws directly. The
    // cast below needs the root to be a LinearLayout.
    AppCompatRadioButton rbSavedUpiValue = ViewBindings.findChildViewById(rootView, R.id.rbSavedUpiValue);
    if (rbSavedUpiValue == null) {
      int missingId = R.id.rbSavedUpiValue;
      String missingIdName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    // The root is cast to LinearLayout, so a row layout with another root class throws
    // ClassCastException here.
    return new ItemSavedUpisBinding((LinearLayout) rootView, rbSavedUpiValue);
  }
}
