/*
 * Binds the layout_error_dialog layout's ConstraintLayout root and three required children to
 * final fields. The tree is either created through inflate or, if it already exists, wrapped
 * through bind. bind looks up each child by ID and throws a NullPointerException naming the first
 * one missing.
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

public final class LayoutErrorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btOk;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final MaterialTextView tvMsg;

  public LayoutErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btOk, @NonNull AppCompatImageView ivInfo,
      @NonNull MaterialTextView tvMsg) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivInfo = ivInfo;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is attached and there is no parent, so the returned root stands alone.
   */
  @NonNull
  public static LayoutErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false and then attaches with a separate addView call, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static LayoutErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup yields null and the block is exited, id names
    // the absent view; for example, it is R.id.ivInfo when btOk was found but ivInfo was not.
    int id;
    missingId: {
      id = R.id.btOk;
      MaterialTextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast only after all three children have been found.
      return new LayoutErrorDialogBinding((ConstraintLayout) rootView, btOk, ivInfo, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
