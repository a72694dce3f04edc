/*
 * Binds the contact-us layout's views to typed final fields so callers skip repeated lookups.
 * Either inflate overload creates the layout and passes its root to bind. bind resolves each
 * required child by ID in a fixed order, wraps the included toolbar in its own ToolbarBinding, and
 * builds the object through the constructor. A missing child stops binding with a
 * NullPointerException naming that view's resource, so an instance returned by bind or inflate
 * holds every looked-up view non-null.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivCallUs;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final AppCompatImageView ivMailUs;

  @NonNull
  public final RecyclerView rvCallUsAlt;

  @NonNull
  public final RecyclerView rvMailUsAlt;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView textView21;

  /**
   * Nested binding rather than a raw view; bind builds it from the view found under R.id.toolbar_,
   * not R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the views exactly as given; bind is the path that checks them for null before reaching
   * here.
   */
  public ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCallUs, @NonNull ImageView ivContactUs,
      @NonNull AppCompatImageView ivMailUs, @NonNull RecyclerView rvCallUsAlt,
      @NonNull RecyclerView rvMailUsAlt, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView textView21, @NonNull ToolbarBinding toolbar) {
    this.root = rootView;
    this.ivCallUs = ivCallUs;
    this.ivContactUs = ivContactUs;
    this.ivMailUs = ivMailUs;
    this.rvCallUsAlt = rvCallUsAlt;
    this.rvMailUsAlt = rvMailUsAlt;
    this.textView = textView;
    this.textView21 = textView21;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes from the XML are not turned into layout
    // params, so use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only supplies layout params, and attaching is
    // left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so on a break it holds the first missing ID; e.g. if
    // ivCallUs is found but ivContactUs is not, the message names ivContactUs and the later views
    // are never checked.
    missingId: {
      id = R.id.ivCallUs;
      AppCompatImageView ivCallUs = ViewBindings.findChildViewById(rootView, id);
      if (ivCallUs == null) {
        break missingId;
      }

      id = R.id.ivContactUs;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.ivMailUs;
      AppCompatImageView ivMailUs = ViewBindings.findChildViewById(rootView, id);
      if (ivMailUs == null) {
        break missingId;
      }

      id = R.id.rvCallUsAlt;
      RecyclerView rvCallUsAlt = ViewBindings.findChildViewById(rootView, id);
      if (rvCallUsAlt == null) {
        break missingId;
      }

      id = R.id.rvMailUsAlt;
      RecyclerView rvMailUsAlt = ViewBindings.findChildViewById(rootView, id);
      if (rvMailUsAlt == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView21;
      MaterialTextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is first found as a plain View so its own ID is reported if absent;
      // ToolbarBinding.bind then resolves the views inside it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast, not looked up; a root that is not a ConstraintLayout fails here with
      // ClassCastException, and only after every child was found.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, ivCallUs, ivContactUs,
          ivMailUs, rvCallUsAlt, rvMailUsAlt, textView, textView21, binding_toolbar);
    }
    // getResourceName yields the full package:type/entry name, so the message shows a readable
    // view name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
