/*
 * Binds the row_coupon layout. inflate builds the view tree from that layout and passes its root
 * to bind. bind looks up ten required child views by id and wraps them, with the root card, in a
 * holder whose fields never change. Before each search, bind stores that view's id in one shared
 * local. So when a lookup fails, the labeled block is left and the exception names exactly that
 * view. Callers read or change the row through the public final fields and hand the card to its
 * container through getRoot.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for the row_coupon layout.
 */
public final class CouponItemBinding implements ViewBinding {

    /**
     * The root view of the row_coupon layout, returned by {@link #getRoot()}.
     */
    public final MaterialCardView rootView;

    /**
     * Each child field is set once by the constructor. It is non-null whenever the binding comes
     * from bind, because bind throws before construction if any lookup returns null.
     */
    public final AppCompatButton btApply;
    public final ConstraintLayout clApply;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clUpper;
    public final ImageView imageView2;
    public final MaterialTextView tvApplied;
    public final MaterialTextView tvCouponCode;
    public final MaterialTextView tvDiscount;
    public final MaterialTextView tvOff;
    public final MaterialTextView tvValidityDays;

    /**
     * Stores the given views without checking them; only bind makes sure they are all present.
     * Five parameters share the type MaterialTextView, so passing them in the wrong order still
     * compiles but binds the wrong views.
     */
    public CouponItemBinding(MaterialCardView rootView,
                             AppCompatButton btApply,
                             ConstraintLayout clApply,
                             ConstraintLayout clBottom,
                             ConstraintLayout clUpper,
                             ImageView imageView2,
                             MaterialTextView tvApplied,
                             MaterialTextView tvCouponCode,
                             MaterialTextView tvDiscount,
                             MaterialTextView tvOff,
                             MaterialTextView tvValidityDays) {
        this.rootView = rootView;
        this.btApply = btApply;
        this.clApply = clApply;
        this.clBottom = clBottom;
        this.clUpper = clUpper;
        this.imageView2 = imageView2;
        this.tvApplied = tvApplied;
        this.tvCouponCode = tvCouponCode;
        this.tvDiscount = tvDiscount;
        this.tvOff = tvOff;
        this.tvValidityDays = tvValidityDays;
    }

    /**
     * Returns the root view of the row_coupon layout.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the row_coupon layout and binds its views.
     *
     * @param inflater       the inflater to use
     * @param parent         the parent the layout is added to when {@code attachToParent} is true
     * @param attachToParent whether the inflated view is added to {@code parent}
     * @return the binding for the inflated layout
     */
    public static CouponItemBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can take layout
        // parameters from it without adding the view. Attaching is done explicitly below, so bind
        // always receives the layout's own root. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.row_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up all required child views of the row_coupon layout. */
    public static CouponItemBinding bind(View view) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found. For example, if btApply and clApply are found but clBottom is missing,
        // the break leaves id equal to the clBottom id, and that is the name in the message.
        int id;
        // Lookups run in field order and stop at the first missing view, so only one id is
        // reported even when several views are absent.
        missingId: {
            id = R.id.btApply;
            AppCompatButton btApply = ViewBindings.findChildViewById(view, id);
            if (btApply == null) {
                break missingId;
            }

            id = R.id.clApply;
            ConstraintLayout clApply = ViewBindings.findChildViewById(view, id);
            if (clApply == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(view, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clUpper;
            ConstraintLayout clUpper = ViewBindings.findChildViewById(view, id);
            if (clUpper == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.tvApplied;
            MaterialTextView tvApplied = ViewBindings.findChildViewById(view, id);
            if (tvApplied == null) {
                break missingId;
            }

            id = R.id.tvCouponCode;
            MaterialTextView tvCouponCode = ViewBindings.findChildViewById(view, id);
            if (tvCouponCode == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            MaterialTextView tvDiscount = ViewBindings.findChildViewById(view, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tvOff;
            MaterialTextView tvOff = ViewBindings.findChildViewById(view, id);
            if (tvOff == null) {
                break missingId;
            }

            id = R.id.tvValidityDays;
            MaterialTextView tvValidityDays = ViewBindings.findChildViewById(view, id);
            if (tvValidityDays == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a MaterialCardView, the root of
            // row_coupon. Binding any other view throws ClassCastException here once all ten
            // children have been found.
            return new CouponItemBinding((MaterialCardView) view, btApply, clApply, clBottom, clUpper,
                    imageView2, tvApplied, tvCouponCode, tvDiscount, tvOff,
                    tvValidityDays);
        }

        // If any of the 10 views above is not found, then throw this exception
        String missingId = view.getResources().getResourceName(id);
        // getResourceName returns the full package, type and entry name of the id, so the message
        // identifies the exact view that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
