/*
 * Binds the overview fragment's layout: three lists, a scroll container and four text views under
 * a ConstraintLayout root. inflate builds the tree from fragment_overview and hands it to bind.
 * bind resolves the eight children one by one and builds the binding only when all of them are
 * found. Any failure throws a NullPointerException naming the missing id, so a layout mismatch
 * shows up at bind time rather than at the first use of a field.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding representation of the overview fragment's layout, {@code
 * fragment_overview.xml}.
 */
public final class FragmentOverviewBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView alsoLikeList;

  public final RecyclerView facultyList;

  public final RecyclerView validityList;

  /**
   * Bound from R.id.svOF.
   */
  public final NestedScrollView scrollView;

  /**
   * The four text views reach the constructor as textView through textView4 and map in that order
   * to the description, faculty, validity and also-like title fields.
   */
  public final MaterialTextView descriptionText;

  public final MaterialTextView facultyText;

  public final MaterialTextView validityText;

  public final MaterialTextView alsoLikeTitle;

  /**
   * Argument order matters: the three RecyclerView parameters share a type, as do the four
   * MaterialTextView ones, so a mixed-up call still compiles but swaps lists or labels.
   */
  public FragmentOverviewBinding(ConstraintLayout root, RecyclerView rvAlsoLike,
      RecyclerView rvFaculty, RecyclerView rvValidity, NestedScrollView scrollView,
      MaterialTextView textView, MaterialTextView textView2, MaterialTextView textView3,
      MaterialTextView textView4) {
    this.root = root;
    this.alsoLikeList = rvAlsoLike;
    this.facultyList = rvFaculty;
    this.validityList = rvValidity;
    this.scrollView = scrollView;
    this.descriptionText = textView;
    this.facultyText = textView2;
    this.validityText = textView3;
    this.alsoLikeTitle = textView4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentOverviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root receives layout params generated by it; attaching is left
    // to addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOverviewBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // The order of lookups fixes which id is reported when several are missing: if both rvFaculty
    // and tvDescription are absent, rvFaculty is named because it is checked first.
    missingId: {
      id = R.id.rvAlsoLike;
      RecyclerView alsoLikeList = ViewBindings.findChildViewById(rootView, id);
      if (alsoLikeList == null) {
        break missingId;
      }

      id = R.id.rvFaculty;
      RecyclerView facultyList = ViewBindings.findChildViewById(rootView, id);
      if (facultyList == null) {
        break missingId;
      }

      id = R.id.rvValidity;
      RecyclerView validityList = ViewBindings.findChildViewById(rootView, id);
      if (validityList == null) {
        break missingId;
      }

      id = R.id.svOF;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvFaculty;
      MaterialTextView facultyText = ViewBindings.findChildViewById(rootView, id);
      if (facultyText == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      MaterialTextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.tvYouMayAlsoLike;
      MaterialTextView alsoLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (alsoLikeTitle == null) {
        break missingId;
      }

      // Every local is non-null at this point; the root cast throws ClassCastException if the
      // layout's top view is of another type.
      return new FragmentOverviewBinding((ConstraintLayout) rootView, alsoLikeList, facultyList,
          validityList, scrollView, descriptionText, facultyText, validityText, alsoLikeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
