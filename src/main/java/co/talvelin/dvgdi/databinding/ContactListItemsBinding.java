/*
 * Wraps a layout whose whole content is one MaterialTextView, so the root and its only exposed
 * view are the same object. inflate creates the view and bind wraps it without any child lookup.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ContactListItemsBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView primary;

  public ContactListItemsBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView primary) {
    this.rootView = rootView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListItemsBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no child lookup runs that would otherwise fail; a null
    // root gives a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView primary = (MaterialTextView) rootView;

    // The same view is passed twice, so rootView and primary always refer to one object.
    return new ContactListItemsBinding(primary, primary);
  }
}
