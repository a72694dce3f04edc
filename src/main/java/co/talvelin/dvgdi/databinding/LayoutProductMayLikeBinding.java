/*
 * Binds the layout_product_may_like layout, holding its ConstraintLayout root, one ImageView and
 * four TextViews. Only the three-argument inflate exists, so every caller passes a parent
 * argument; when non-null, that parent gives the root its layout params even with attachToParent
 * false. bind looks up each view in a fixed order and throws naming the first absent one;
 * otherwise it builds the object.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

/**
 * Fields are final and set once in the constructor; they cover only the views bind looks up.
 */
@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public final class LayoutProductMayLikeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivCourseIcon;

  public final TextView tvCourseName;

  public final TextView tvFinalPrice;

  public final TextView tvOfferText;

  public final TextView tvOgPrice;

  public LayoutProductMayLikeBinding(ConstraintLayout rootView, ImageView ivCourseIcon,
      TextView tvCourseName, TextView tvFinalPrice, TextView tvOfferText, TextView tvOgPrice) {
    this.rootView = rootView;
    this.ivCourseIcon = ivCourseIcon;
    this.tvCourseName = tvCourseName;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOfferText = tvOfferText;
    this.tvOgPrice = tvOgPrice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutProductMayLikeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, when asked,
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_may_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutProductMayLikeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order decides the message: if tvCourseName and tvOgPrice were both absent, id would be
      // R.id.tvCourseName at the break, so that name is reported.
      id = R.id.ivCourseIcon;
      ImageView ivCourseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseIcon == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvOfferText;
      TextView tvOfferText = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferText == null) {
        break missingId;
      }

      id = R.id.tvOgPrice;
      TextView tvOgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOgPrice == null) {
        break missingId;
      }

      // All five lookups have succeeded here; the cast still requires the layout root to be a
      // ConstraintLayout.
      return new LayoutProductMayLikeBinding((ConstraintLayout) rootView, ivCourseIcon, tvCourseName,
          tvFinalPrice, tvOfferText, tvOgPrice);
    }
    // id is the resource id of the view whose lookup triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
