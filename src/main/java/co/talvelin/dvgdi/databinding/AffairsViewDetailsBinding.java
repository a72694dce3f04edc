/*
 * Holds references to nine views of the activity_affairs_view_details layout plus its
 * ConstraintLayout root; the class name differs from that layout name, so layout edits belong in
 * activity_affairs_view_details. Either inflate overload inflates that layout and passes its root
 * to bind. bind looks up each view in order, throws naming the first one absent, and builds the
 * object only when all are present. The toolbar field is a nested ToolbarBinding bound from the
 * view with id toolbar_.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and filled only through the constructor; bind is the path that checks each view
 * before calling it.
 */
@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public final class AffairsViewDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivImage;

  public final AppCompatImageView ivPdf;

  public final LottieAnimationView llLoader;

  public final MaterialTextView textDate;

  public final ToolbarBinding toolbar;

  public final MaterialTextView tvAffairSubTitle;

  public final MaterialTextView tvAffairTitle;

  public final MaterialTextView tvContent;

  /**
   * The field view maps to id view and is typed as a plain View, so only View methods apply
   * without a cast.
   */
  public final View view;

  public AffairsViewDetailsBinding(ConstraintLayout rootView, ImageView ivImage,
      AppCompatImageView ivPdf, LottieAnimationView llLoader, MaterialTextView textDate,
      ToolbarBinding toolbar, MaterialTextView tvAffairSubTitle, MaterialTextView tvAffairTitle,
      MaterialTextView tvContent, View view) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPdf = ivPdf;
    this.llLoader = llLoader;
    this.textDate = textDate;
    this.toolbar = toolbar;
    this.tvAffairSubTitle = tvAffairSubTitle;
    this.tvAffairTitle = tvAffairTitle;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AffairsViewDetailsBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  public static AffairsViewDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_affairs_view_details, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AffairsViewDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      AppCompatImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.llLoader;
      LottieAnimationView llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.textDate;
      MaterialTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // Id toolbar_ feeds the field toolbar: the included layout's root is found here and wrapped
      // by ToolbarBinding.bind before the remaining lookups continue.
      id = R.id.toolbar_;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.tvAffairSubTitle;
      MaterialTextView tvAffairSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAffairSubTitle == null) {
        break missingId;
      }

      id = R.id.tvAffairTitle;
      MaterialTextView tvAffairTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAffairTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast only now, after every lookup, so a root of another type fails here with
      // ClassCastException.
      return new AffairsViewDetailsBinding((ConstraintLayout) rootView, ivImage, ivPdf, llLoader,
          textDate, toolbar, tvAffairSubTitle, tvAffairTitle, tvContent, view);
    }
    // id holds the last value assigned before the break, which is the absent view's id; e.g. a
    // missing tvContent puts the resource name of R.id.tvContent into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
