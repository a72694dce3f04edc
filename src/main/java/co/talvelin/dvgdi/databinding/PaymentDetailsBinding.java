/*
 * Binds the activity_payment_details layout: a ConstraintLayout root with twenty-one required
 * children, plus an included toolbar that gets its own nested ToolbarBinding. The one-argument
 * inflate uses no parent, while the three-argument form inflates and optionally attaches; both end
 * in bind. bind looks up each child in field order inside a labeled block and records the current
 * id before each search. The first missing child therefore ends the block, and its resource name
 * goes into the thrown message. The resulting holder exposes every child as a public final field
 * that is non-null on success.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PaymentDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView cvBookDeliveryDate;
    public final ConstraintLayout cvProduct;
    public final MaterialTextView lblDiscountCoupon;
    public final MaterialTextView lblDiscountMrp;
    public final MaterialTextView lblMrp;
    public final MaterialTextView lblPaymentMethod;
    public final MaterialTextView lblRewardCoupon;
    public final MaterialTextView lblSummary;
    public final MaterialTextView lblTotalAmt;
    public final LinearLayout llPaymentOptions;
    public final ScrollView svMain;
    /**
     * Unlike the other fields, this is not a view but a nested binding built over the included
     * toolbar's root view.
     */
    public final ToolbarBinding toolbar;
    public final MaterialTextView tvBookDeliveryIn;
    public final MaterialTextView tvBookDeliveryInValue;
    public final MaterialTextView tvDiscountCoupon;
    public final MaterialTextView tvDiscountMrp;
    public final MaterialTextView tvMrp;
    public final MaterialTextView tvProductName;
    public final MaterialTextView tvRewardAmount;
    public final MaterialTextView tvTotalAmt;
    public final MaterialTextView tvValidity;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View view;

    /**
     * Stores all twenty-three references without checks; bind is what guarantees they are
     * non-null. Sixteen parameters are MaterialTextView, so swapping two of them compiles silently
     * and binds each field to the wrong view.
     */
    public PaymentDetailsBinding(ConstraintLayout root, MaterialCardView cvBookDeliveryDate,
                                 ConstraintLayout cvProduct, MaterialTextView lblDiscountCoupon,
                                 MaterialTextView lblDiscountMrp, MaterialTextView lblMrp,
                                 MaterialTextView lblPaymentMethod, MaterialTextView lblRewardCoupon,
                                 MaterialTextView lblSummary, MaterialTextView lblTotalAmt,
                                 LinearLayout llPaymentOptions, ScrollView svMain, ToolbarBinding toolbar,
                                 MaterialTextView tvBookDeliveryIn, MaterialTextView tvBookDeliveryInValue,
                                 MaterialTextView tvDiscountCoupon, MaterialTextView tvDiscountMrp,
                                 MaterialTextView tvMrp, MaterialTextView tvProductName,
                                 MaterialTextView tvRewardAmount, MaterialTextView tvTotalAmt,
                                 MaterialTextView tvValidity, View view) {
        this.rootView = root;
        this.cvBookDeliveryDate = cvBookDeliveryDate;
        this.cvProduct = cvProduct;
        this.lblDiscountCoupon = lblDiscountCoupon;
        this.lblDiscountMrp = lblDiscountMrp;
        this.lblMrp = lblMrp;
        this.lblPaymentMethod = lblPaymentMethod;
        this.lblRewardCoupon = lblRewardCoupon;
        this.lblSummary = lblSummary;
        this.lblTotalAmt = lblTotalAmt;
        this.llPaymentOptions = llPaymentOptions;
        this.svMain = svMain;
        this.toolbar = toolbar;
        this.tvBookDeliveryIn = tvBookDeliveryIn;
        this.tvBookDeliveryInValue = tvBookDeliveryInValue;
        this.tvDiscountCoupon = tvDiscountCoupon;
        this.tvDiscountMrp = tvDiscountMrp;
        this.tvMrp = tvMrp;
        this.tvProductName = tvProductName;
        this.tvRewardAmount = tvRewardAmount;
        this.tvTotalAmt = tvTotalAmt;
        this.tvValidity = tvValidity;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PaymentDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false means no layout parameters come from a parent and
        // nothing is attached; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    public static PaymentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attach set to false, so the explicit addView below is the only
        // attaching step. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_payment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentDetailsBinding bind(View root) {
        // Holds the id being searched, so after a break it names the missing view. For example, if
        // every lookup up to lblMrp succeeds and lblPaymentMethod is missing, the block ends there
        // and the message names lblPaymentMethod, never any later view.
        int id;
        missingId:
        {
            id = R.id.cvBookDeliveryDate;   MaterialCardView cvBookDeliveryDate = ViewBindings.findChildViewById(root, id); if (cvBookDeliveryDate == null) break missingId;
            id = R.id.cvProduct;            ConstraintLayout cvProduct = ViewBindings.findChildViewById(root, id); if (cvProduct == null) break missingId;
            id = R.id.lblDiscountCoupon;    MaterialTextView lblDiscountCoupon = ViewBindings.findChildViewById(root, id); if (lblDiscountCoupon == null) break missingId;
            id = R.id.lblDiscountMrp;       MaterialTextView lblDiscountMrp = ViewBindings.findChildViewById(root, id); if (lblDiscountMrp == null) break missingId;
            id = R.id.lblMrp;               MaterialTextView lblMrp = ViewBindings.findChildViewById(root, id); if (lblMrp == null) break missingId;
            id = R.id.lblPaymentMethod;     MaterialTextView lblPaymentMethod = ViewBindings.findChildViewById(root, id); if (lblPaymentMethod == null) break missingId;
            id = R.id.lblRewardCoupon;      MaterialTextView lblRewardCoupon = ViewBindings.findChildViewById(root, id); if (lblRewardCoupon == null) break missingId;
            id = R.id.lblSummary;           MaterialTextView lblSummary = ViewBindings.findChildViewById(root, id); if (lblSummary == null) break missingId;
            id = R.id.lblTotalAmt;          MaterialTextView lblTotalAmt = ViewBindings.findChildViewById(root, id); if (lblTotalAmt == null) break missingId;
            id = R.id.llPaymentOptions;     LinearLayout llPaymentOptions = ViewBindings.findChildViewById(root, id); if (llPaymentOptions == null) break missingId;
            id = R.id.svMain;               ScrollView svMain = ViewBindings.findChildViewById(root, id); if (svMain == null) break missingId;
            // The included toolbar is found as a plain View under the id toolbar_, so if the
            // include is absent, the exception reports that id.
            id = R.id.toolbar_;             View toolbar_ = ViewBindings.findChildViewById(root, id); if (toolbar_ == null) break missingId;
            // This binding is built before the remaining lookups, so it is created even when a
            // later child turns out to be missing and the whole bind then throws.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
            id = R.id.tvBookDeliveryIn;     MaterialTextView tvBookDeliveryIn = ViewBindings.findChildViewById(root, id); if (tvBookDeliveryIn == null) break missingId;
            id = R.id.tvBookDeliveryInValue;MaterialTextView tvBookDeliveryInValue = ViewBindings.findChildViewById(root, id); if (tvBookDeliveryInValue == null) break missingId;
            id = R.id.tvDiscountCoupon;     MaterialTextView tvDiscountCoupon = ViewBindings.findChildViewById(root, id); if (tvDiscountCoupon == null) break missingId;
            id = R.id.tvDiscountMrp;        MaterialTextView tvDiscountMrp = ViewBindings.findChildViewById(root, id); if (tvDiscountMrp == null) break missingId;
            id = R.id.tvMrp;                MaterialTextView tvMrp = ViewBindings.findChildViewById(root, id); if (tvMrp == null) break missingId;
            id = R.id.tvProductName;        MaterialTextView tvProductName = ViewBindings.findChildViewById(root, id); if (tvProductName == null) break missingId;
            id = R.id.tvRewardAmount;       MaterialTextView tvRewardAmount = ViewBindings.findChildViewById(root, id); if (tvRewardAmount == null) break missingId;
            id = R.id.tvTotalAmt;           MaterialTextView tvTotalAmt = ViewBindings.findChildViewById(root, id); if (tvTotalAmt == null) break missingId;
            id = R.id.tvValidity;           MaterialTextView tvValidity = ViewBindings.findChildViewById(root, id); if (tvValidity == null) break missingId;
            id = R.id.view;                 View view = ViewBindings.findChildViewById(root, id); if (view == null) break missingId;

            // The cast requires root to be a ConstraintLayout. The arguments are positional and
            // must follow the constructor's parameter order exactly.
            return new PaymentDetailsBinding((ConstraintLayout) root, cvBookDeliveryDate, cvProduct, lblDiscountCoupon, lblDiscountMrp, lblMrp, lblPaymentMethod, lblRewardCoupon, lblSummary, lblTotalAmt, llPaymentOptions, svMain, toolbar, tvBookDeliveryIn, tvBookDeliveryInValue, tvDiscountCoupon, tvDiscountMrp, tvMrp, tvProductName, tvRewardAmount, tvTotalAmt, tvValidity, view);
        }
        // This line is reached only through a break. getResourceName expands the recorded id into
        // its full package, type and entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
