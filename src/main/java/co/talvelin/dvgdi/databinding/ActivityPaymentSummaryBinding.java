/*
 * Gives typed access to the views of the payment summary screen layout, so callers reach them
 * without looking them up again. Both inflate methods end in bind, which finds each required child
 * by its resource id in a fixed order and wraps the included address card and toolbar in their own
 * binding objects. It then passes everything positionally to the constructor. If any child is
 * absent, bind stops at the first one and throws, so a returned instance has every field set.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;
import co.talvelin.dvgdi.presentation.components.MaterialSpinner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * All fields are public and final and are filled once by the constructor; bind never passes null,
 * because any lookup that fails throws before construction.
 */
public final class ActivityPaymentSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from the id btnProceed, not from its field name; the LoadingButton type is enforced
     * only by the assignment to a typed local in bind.
     */
    @NonNull
    public final LoadingButton proceedButton;

    /**
     * Bound from the id clFooter.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Bound from the id cvAddress but held as a LinearLayout, so the view with that id must be a
     * LinearLayout or a subclass, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout addressCard;

    /**
     * Bound from cvBookDeliveryDate; the two cards below also drop the cv prefix of their ids
     * (cvCoupons, cvRedeem).
     */
    @NonNull
    public final MaterialCardView bookDeliveryDateCard;

    @NonNull
    public final MaterialCardView couponsCard;

    @NonNull
    public final MaterialCardView redeemCard;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageView2;

    /**
     * Not a view but a nested binding built from the view with id includeAddress, so the address
     * card's own children are reached through this object rather than through fields here.
     */
    @NonNull
    public final AddressCardBinding includeAddress;

    @NonNull
    public final ImageView ivRupee;

    @NonNull
    public final ImageView ivView;

    @NonNull
    public final MaterialTextView lblDiscountCoupon;

    @NonNull
    public final MaterialTextView lblDiscountMrp;

    @NonNull
    public final MaterialTextView lblMrp;

    @NonNull
    public final MaterialTextView lblT2cMoney;

    @NonNull
    public final MaterialTextView lblTotalAmt;

    @NonNull
    public final LottieAnimationView partyPopAnimation;

    @NonNull
    public final LottieAnimationView partyPopAnimationRefer;

    /**
     * Bound from the id rvValidity.
     */
    @NonNull
    public final RecyclerView validityList;

    /**
     * Bound from the id spnState and typed as the app's MaterialSpinner component.
     */
    @NonNull
    public final MaterialSpinner stateSpinner;

    /**
     * A nested binding over the view whose id is toolbar_, with a trailing underscore that the
     * field name lacks.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final MaterialTextView tvBookDeliveryIn;

    @NonNull
    public final MaterialTextView tvBookDeliveryInValue;

    @NonNull
    public final MaterialTextView tvCode;

    @NonNull
    public final MaterialTextView tvCouponRemove;

    @NonNull
    public final MaterialTextView tvDiscountCoupon;

    @NonNull
    public final MaterialTextView tvDiscountMrp;

    @NonNull
    public final MaterialTextView tvLblCoupons;

    @NonNull
    public final MaterialTextView tvLblState;

    @NonNull
    public final MaterialTextView tvLblSummary;

    @NonNull
    public final MaterialTextView tvLblValidity;

    @NonNull
    public final MaterialTextView tvMrp;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvPrice;

    @NonNull
    public final MaterialTextView tvProductName;

    @NonNull
    public final MaterialTextView tvRedeem;

    @NonNull
    public final MaterialTextView tvRewardsDesc;

    @NonNull
    public final MaterialTextView tvT2cMoney;

    @NonNull
    public final MaterialTextView tvTC;

    @NonNull
    public final MaterialTextView tvTotalAmt;

    @NonNull
    public final MaterialTextView tvViewCoupons;

    /**
     * A plain View bound from the id view; bind checks only that it is present, not its type.
     */
    @NonNull
    public final View view;

    /**
     * Parameters are positional and many share the type MaterialTextView, so swapping two of them
     * in the call in bind would still compile but would leave fields pointing at the wrong views.
     */
    public ActivityPaymentSummaryBinding(@NonNull ConstraintLayout root, @NonNull LoadingButton proceedButton,
            @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout addressCard,
            @NonNull MaterialCardView bookDeliveryDateCard, @NonNull MaterialCardView couponsCard,
            @NonNull MaterialCardView redeemCard, @NonNull View divider, @NonNull ImageView imageView2,
            @NonNull AddressCardBinding includeAddress, @NonNull ImageView ivRupee, @NonNull ImageView ivView,
            @NonNull MaterialTextView lblDiscountCoupon, @NonNull MaterialTextView lblDiscountMrp,
            @NonNull MaterialTextView lblMrp, @NonNull MaterialTextView lblT2cMoney,
            @NonNull MaterialTextView lblTotalAmt, @NonNull LottieAnimationView partyPopAnimation,
            @NonNull LottieAnimationView partyPopAnimationRefer, @NonNull RecyclerView validityList,
            @NonNull MaterialSpinner stateSpinner, @NonNull ToolbarBinding toolbar,
            @NonNull MaterialTextView tvBookDeliveryIn, @NonNull MaterialTextView tvBookDeliveryInValue,
            @NonNull MaterialTextView tvCode, @NonNull MaterialTextView tvCouponRemove,
            @NonNull MaterialTextView tvDiscountCoupon, @NonNull MaterialTextView tvDiscountMrp,
            @NonNull MaterialTextView tvLblCoupons, @NonNull MaterialTextView tvLblState,
            @NonNull MaterialTextView tvLblSummary, @NonNull MaterialTextView tvLblValidity,
            @NonNull MaterialTextView tvMrp, @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPrice,
            @NonNull MaterialTextView tvProductName, @NonNull MaterialTextView tvRedeem,
            @NonNull MaterialTextView tvRewardsDesc, @NonNull MaterialTextView tvT2cMoney,
            @NonNull MaterialTextView tvTC, @NonNull MaterialTextView tvTotalAmt,
            @NonNull MaterialTextView tvViewCoupons, @NonNull View view) {
        // The constructor only assigns and adds no checks, so calling it directly skips the
        // presence checks that bind performs.
        this.root = root;
        this.proceedButton = proceedButton;
        this.footerLayout = footerLayout;
        this.addressCard = addressCard;
        this.bookDeliveryDateCard = bookDeliveryDateCard;
        this.couponsCard = couponsCard;
        this.redeemCard = redeemCard;
        this.divider = divider;
        this.imageView2 = imageView2;
        this.includeAddress = includeAddress;
        this.ivRupee = ivRupee;
        this.ivView = ivView;
        this.lblDiscountCoupon = lblDiscountCoupon;
        this.lblDiscountMrp = lblDiscountMrp;
        this.lblMrp = lblMrp;
        this.lblT2cMoney = lblT2cMoney;
        this.lblTotalAmt = lblTotalAmt;
        this.partyPopAnimation = partyPopAnimation;
        this.partyPopAnimationRefer = partyPopAnimationRefer;
        this.validityList = validityList;
        this.stateSpinner = stateSpinner;
        this.toolbar = toolbar;
        this.tvBookDeliveryIn = tvBookDeliveryIn;
        this.tvBookDeliveryInValue = tvBookDeliveryInValue;
        this.tvCode = tvCode;
        this.tvCouponRemove = tvCouponRemove;
        this.tvDiscountCoupon = tvDiscountCoupon;
        this.tvDiscountMrp = tvDiscountMrp;
        this.tvLblCoupons = tvLblCoupons;
        this.tvLblState = tvLblState;
        this.tvLblSummary = tvLblSummary;
        this.tvLblValidity = tvLblValidity;
        this.tvMrp = tvMrp;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvProductName = tvProductName;
        this.tvRedeem = tvRedeem;
        this.tvRewardsDesc = tvRewardsDesc;
        this.tvT2cMoney = tvT2cMoney;
        this.tvTC = tvTC;
        this.tvTotalAmt = tvTotalAmt;
        this.tvViewCoupons = tvViewCoupons;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and nothing is
     * attached; its params come from whatever later adds it.
     */
    @NonNull
    public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater returns this layout's root rather than the parent, and
        // bind then receives the right tree. When parent is non-null it still supplies the layout
        // params for the root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_payment_summary, parent, false);
        // Requires parent to be non-null when attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that is already inflated and whose root is a ConstraintLayout, including
     * one that an activity or fragment has inflated itself.
     */
    @NonNull
    public static ActivityPaymentSummaryBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // Each lookup sets id before it searches, so a break leaves id on the missing view. For
        // example, if btnProceed is found but clFooter is not, the block exits with id equal to
        // R.id.clFooter and the remaining lookups never run.
        missingId: {
            id = R.id.btnProceed;
            // findChildViewById searches the descendants of rootView, not rootView itself; its
            // generic result is cast to the local's declared type on assignment.
            LoadingButton proceedButton = ViewBindings.findChildViewById(rootView, id);
            if (proceedButton == null) {
                break missingId;
            }

            id = R.id.clFooter;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.cvAddress;
            LinearLayout addressCard = ViewBindings.findChildViewById(rootView, id);
            if (addressCard == null) {
                break missingId;
            }

            id = R.id.cvBookDeliveryDate;
            MaterialCardView bookDeliveryDateCard = ViewBindings.findChildViewById(rootView, id);
            if (bookDeliveryDateCard == null) {
                break missingId;
            }

            id = R.id.cvCoupons;
            MaterialCardView couponsCard = ViewBindings.findChildViewById(rootView, id);
            if (couponsCard == null) {
                break missingId;
            }

            id = R.id.cvRedeem;
            MaterialCardView redeemCard = ViewBindings.findChildViewById(rootView, id);
            if (redeemCard == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.includeAddress;
            // The include is first confirmed present as a plain View and only then wrapped, so a
            // missing include is reported under its own id.
            View includeAddress = ViewBindings.findChildViewById(rootView, id);
            if (includeAddress == null) {
                break missingId;
            }
            // Receives the root of the include; lookups of the address card's inner children
            // happen inside AddressCardBinding.bind.
            AddressCardBinding binding_includeAddress = AddressCardBinding.bind(includeAddress);

            id = R.id.ivRupee;
            ImageView ivRupee = ViewBindings.findChildViewById(rootView, id);
            if (ivRupee == null) {
                break missingId;
            }

            id = R.id.ivView;
            ImageView ivView = ViewBindings.findChildViewById(rootView, id);
            if (ivView == null) {
                break missingId;
            }

            id = R.id.lblDiscountCoupon;
            MaterialTextView lblDiscountCoupon = ViewBindings.findChildViewById(rootView, id);
            if (lblDiscountCoupon == null) {
                break missingId;
            }

            id = R.id.lblDiscountMrp;
            MaterialTextView lblDiscountMrp = ViewBindings.findChildViewById(rootView, id);
            if (lblDiscountMrp == null) {
                break missingId;
            }

            id = R.id.lblMrp;
            MaterialTextView lblMrp = ViewBindings.findChildViewById(rootView, id);
            if (lblMrp == null) {
                break missingId;
            }

            id = R.id.lblT2cMoney;
            MaterialTextView lblT2cMoney = ViewBindings.findChildViewById(rootView, id);
            if (lblT2cMoney == null) {
                break missingId;
            }

            id = R.id.lblTotalAmt;
            MaterialTextView lblTotalAmt = ViewBindings.findChildViewById(rootView, id);
            if (lblTotalAmt == null) {
                break missingId;
            }

            id = R.id.partyPopAnimation;
            LottieAnimationView partyPopAnimation = ViewBindings.findChildViewById(rootView, id);
            if (partyPopAnimation == null) {
                break missingId;
            }

            id = R.id.partyPopAnimationRefer;
            LottieAnimationView partyPopAnimationRefer = ViewBindings.findChildViewById(rootView, id);
            if (partyPopAnimationRefer == null) {
                break missingId;
            }

            id = R.id.rvValidity;
            RecyclerView validityList = ViewBindings.findChildViewById(rootView, id);
            if (validityList == null) {
                break missingId;
            }

            id = R.id.spnState;
            MaterialSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
            if (stateSpinner == null) {
                break missingId;
            }

            // The lookup uses the id with the trailing underscore, so renaming that id in the
            // layout requires changing this line.
            id = R.id.toolbar_;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Wraps the toolbar include in its own binding, in the same way as the address card
            // above.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tvBookDeliveryIn;
            MaterialTextView tvBookDeliveryIn = ViewBindings.findChildViewById(rootView, id);
            if (tvBookDeliveryIn == null) {
                break missingId;
            }

            id = R.id.tvBookDeliveryInValue;
            MaterialTextView tvBookDeliveryInValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBookDeliveryInValue == null) {
                break missingId;
            }

            id = R.id.tvCode;
            MaterialTextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tvCouponRemove;
            MaterialTextView tvCouponRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponRemove == null) {
                break missingId;
            }

            id = R.id.tvDiscountCoupon;
            MaterialTextView tvDiscountCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountCoupon == null) {
                break missingId;
            }

            id = R.id.tvDiscountMrp;
            MaterialTextView tvDiscountMrp = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountMrp == null) {
                break missingId;
            }

            id = R.id.tvLblCoupons;
            MaterialTextView tvLblCoupons = ViewBindings.findChildViewById(rootView, id);
            if (tvLblCoupons == null) {
                break missingId;
            }

            id = R.id.tvLblState;
            MaterialTextView tvLblState = ViewBindings.findChildViewById(rootView, id);
            if (tvLblState == null) {
                break missingId;
            }

            id = R.id.tvLblSummary;
            MaterialTextView tvLblSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvLblSummary == null) {
                break missingId;
            }

            id = R.id.tvLblValidity;
            MaterialTextView tvLblValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvLblValidity == null) {
                break missingId;
            }

            id = R.id.tvMrp;
            MaterialTextView tvMrp = ViewBindings.findChildViewById(rootView, id);
            if (tvMrp == null) {
                break missingId;
            }

            id = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            MaterialTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvRedeem;
            MaterialTextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeem == null) {
                break missingId;
            }

            id = R.id.tvRewardsDesc;
            MaterialTextView tvRewardsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardsDesc == null) {
                break missingId;
            }

            id = R.id.tvT2cMoney;
            MaterialTextView tvT2cMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvT2cMoney == null) {
                break missingId;
            }

            id = R.id.tvTC;
            MaterialTextView tvTC = ViewBindings.findChildViewById(rootView, id);
            if (tvTC == null) {
                break missingId;
            }

            id = R.id.tvTotalAmt;
            MaterialTextView tvTotalAmt = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmt == null) {
                break missingId;
            }

            id = R.id.tvViewCoupons;
            MaterialTextView tvViewCoupons = ViewBindings.findChildViewById(rootView, id);
            if (tvViewCoupons == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. The cast requires the layout root to
            // be a ConstraintLayout and throws ClassCastException otherwise, and the argument
            // order must match the constructor's parameters exactly.
            return new ActivityPaymentSummaryBinding((ConstraintLayout) rootView, proceedButton,
                    footerLayout, addressCard, bookDeliveryDateCard, couponsCard, redeemCard, divider,
                    imageView2, binding_includeAddress, ivRupee, ivView, lblDiscountCoupon,
                    lblDiscountMrp, lblMrp, lblT2cMoney, lblTotalAmt, partyPopAnimation,
                    partyPopAnimationRefer, validityList, stateSpinner, binding_toolbar,
                    tvBookDeliveryIn, tvBookDeliveryInValue, tvCode, tvCouponRemove, tvDiscountCoupon,
                    tvDiscountMrp, tvLblCoupons, tvLblState, tvLblSummary, tvLblValidity, tvMrp,
                    tvName, tvPrice, tvProductName, tvRedeem, tvRewardsDesc, tvT2cMoney, tvTC,
                    tvTotalAmt, tvViewCoupons, view);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name, so the message names the missing view instead of showing a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
