/*
 * Binds one validity summary row: a card holding validity and recommended sections with price and
 * label text. inflate creates the row from row_validity_summary against a parent and always routes
 * it through bind. bind resolves seven children in a fixed order and throws, naming the first one
 * that is absent. The fields are final, so each binding stays tied to the one row it was built
 * from.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding representation of the validity summary row-view layout, {@code
 * row_validity_summary.xml}.
 */
public final class RowValiditySummaryBinding implements ViewBinding {
  /**
   * The row's top view, separate from recommendedLayout and validityLayout, which are
   * ConstraintLayouts found beneath it.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout recommendedLayout;

  public final ConstraintLayout validityLayout;

  public final MaterialCardView validityCard;

  public final MaterialTextView effectivePriceText;

  /**
   * Bound from R.id.tvPrefferedPrice, the second text argument to the constructor.
   */
  public final MaterialTextView prefferedPriceText;

  public final MaterialTextView recommendedText;

  public final MaterialTextView validityText;

  /**
   * The four text parameters map by position to effectivePriceText, prefferedPriceText,
   * recommendedText and validityText; the three ConstraintLayout parameters and the four text
   * views share types, so only their order tells them apart.
   */
  public RowValiditySummaryBinding(ConstraintLayout root,
      ConstraintLayout clRecommended, ConstraintLayout clValidity,
      MaterialCardView cvValidity, MaterialTextView textView,
      MaterialTextView textView2, MaterialTextView textView3,
      MaterialTextView textView4) {
    this.root = root;
    this.recommendedLayout = clRecommended;
    this.validityLayout = clValidity;
    this.validityCard = cvValidity;
    this.effectivePriceText = textView;
    this.prefferedPriceText = textView2;
    this.recommendedText = textView3;
    this.validityText = textView4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RowValiditySummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParentWithMarginLayoutParams) {
    // Inflation itself never attaches: parent is used only to produce the root's layout params,
    // and the flag decides whether addView is called, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_validity_summary, parent, false);
    if (attachToParentWithMarginLayoutParams) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowValiditySummaryBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // A null from any lookup leaves id at that lookup's value; for example, if cvValidity is
    // missing after clRecommended and clValidity were found, the error names cvValidity.
    missingId: {
      id = R.id.clRecommended;
      ConstraintLayout clRecommended = ViewBindings.findChildViewById(rootView, id);
      if (clRecommended == null) {
        break missingId;
      }

      id = R.id.clValidity;
      ConstraintLayout clValidity = ViewBindings.findChildViewById(rootView, id);
      if (clValidity == null) {
        break missingId;
      }

      id = R.id.cvValidity;
      MaterialCardView cvValidity = ViewBindings.findChildViewById(rootView, id);
      if (cvValidity == null) {
        break missingId;
      }

      id = R.id.tvEffectivePrice;
      MaterialTextView effectivePriceText = ViewBindings.findChildViewById(rootView, id);
      if (effectivePriceText == null) {
        break missingId;
      }

      id = R.id.tvPrefferedPrice;
      MaterialTextView prefferedPriceText = ViewBindings.findChildViewById(rootView, id);
      if (prefferedPriceText == null) {
        break missingId;
      }

      id = R.id.tvRecommended;
      MaterialTextView recommendedText = ViewBindings.findChildViewById(rootView, id);
      if (recommendedText == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      MaterialTextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      return new RowValiditySummaryBinding((ConstraintLayout) rootView, clRecommended, clValidity,
          cvValidity, effectivePriceText, prefferedPriceText, recommendedText, validityText);
    }
    // Builds the message from the resource name, so the report points at the layout id rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
