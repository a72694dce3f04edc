/*
 * Gathers the order-details screen's views into one object of final fields, so callers reach each
 * view without repeated id lookups. Callers get an instance from inflate, which builds the view
 * tree from R.layout.activity_order_details and hands its root to bind, or they call bind on a
 * root they already hold. bind looks up each id below that root in a fixed order, stops at the
 * first one it cannot find, and throws a NullPointerException naming it. A returned instance is
 * built only after every looked-up view was found, and getRoot gives back the cast root view.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

/**
 * None of the fields can be reassigned, since all are public final and set once by the
 * constructor; to point at a different view tree, call bind again and use the new object rather
 * than patching this one.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns; when built by bind it is the very same
     * ConstraintLayout object as container, so work done through either field reaches one view.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Each field's type is the class its lookup in bind is assigned to, so changing a widget's
     * class in the layout needs this type and the matching local in bind changed with it, or that
     * assignment fails with a ClassCastException.
     */
    public final AppCompatImageView appCompatImageView3;
    /**
     * Held as a LinearLayout rather than any button class, so only ViewGroup and View methods are
     * reachable through this field without a cast.
     */
    public final LinearLayout btnDownloadInvoice;
    /**
     * These two constraint layouts are only found and checked for presence; this class reads and
     * sets nothing on them.
     */
    public final ConstraintLayout constraintLayout4;
    public final ConstraintLayout constraintLayout5;
    /**
     * The numbered image views are fetched by id like the rest; their content comes from the
     * layout or from the caller, not from this class.
     */
    public final AppCompatImageView imageView6;
    public final AppCompatImageView imageView8;
    public final AppCompatImageView imageView9;
    /**
     * The three section layouts are required: missing any of them stops bind before the scroll
     * view and everything after it is looked up.
     */
    public final ConstraintLayout layoutAddress;
    public final ConstraintLayout layoutOrderSummary;
    public final ConstraintLayout layoutProductInfo;
    /**
     * Bound from the id layout_scroll_order_history, so a search of the layout for the field's
     * camel-case name finds nothing.
     */
    public final ScrollView layoutScrollOrderHistory;
    /**
     * Never looked up by id: bind fills it with the same cast root it passes as rootLayout.
     */
    public final ConstraintLayout container;
    /**
     * bind only finds this list and checks it is present; no adapter or layout manager is set in
     * this class, so the caller provides them before items can appear.
     */
    public final RecyclerView rvRelatedProducts;
    /**
     * The numbered text views (9, 10, 12, 13 and 14) are bound by id only; this class sets no text
     * on them.
     */
    public final TextView textView10;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView9;
    /**
     * A nested binding, not a View: it wraps the view found under the id toolbar_, and that view's
     * children are reached through ToolbarBinding's own fields rather than through this class.
     */
    public final ToolbarBinding toolbar;
    /**
     * Text views from here on are only located; filling them with order data, labels or click
     * handlers is left to the code that holds this binding.
     */
    public final TextView tvAddress;
    public final TextView tvAddressTag;
    public final TextView tvBookAddress;
    public final TextView tvCourseId;
    public final TextView tvCourseTitle;
    /**
     * Bound from the id tvDateOfpurchase, whose lowercase p differs from this field's name;
     * renaming the id in the layout without updating bind breaks the build, because bind refers to
     * the id by name.
     */
    public final TextView tvDateOfPurchase;
    public final TextView tvDeliveryStatus;
    public final TextView tvDownload;
    public final TextView tvFaq;
    public final TextView tvLabelNeedHelp;
    public final TextView tvLabelProductInfo;
    /**
     * The tvLbl fields are separate views from the value fields they sit beside, so setting a
     * value never changes its label.
     */
    public final TextView tvLblDeliveryStatus;
    public final TextView tvLblModeOfPurchase;
    public final TextView tvLblValidTill;
    public final TextView tvMobileNumber;
    public final TextView tvModeOfPayment;
    public final TextView tvOrderId;
    public final TextView tvPaidAmount;
    public final TextView tvProductYouMayLike;
    public final TextView tvSaveAmountTag;
    public final TextView tvTermAndCondition;
    public final TextView tvUserName;
    public final TextView tvValidUntil;
    public final TextView tvViewBreakup;
    /**
     * view, view7 and viewNeedHelp are held as plain View, so only View methods are reachable
     * without a cast; bind still checks each one for presence like the typed views.
     */
    public final View view;
    public final View view7;
    public final View viewNeedHelp;

    /**
     * Stores each argument as given, with no null checks and no lookups; only bind makes sure the
     * arguments are non-null views from one tree. Many parameters share the type TextView, so
     * swapping two arguments still compiles yet binds views to the wrong fields.
     */
    public ActivityOrderDetailsBinding(
            ConstraintLayout rootLayout,
            AppCompatImageView appCompatImageView3,
            LinearLayout btnDownloadInvoice,
            ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5,
            AppCompatImageView imageView6,
            AppCompatImageView imageView8,
            AppCompatImageView imageView9,
            ConstraintLayout layoutAddress,
            ConstraintLayout layoutOrderSummary,
            ConstraintLayout layoutProductInfo,
            ScrollView layoutScrollOrderHistory,
            ConstraintLayout container,
            RecyclerView rvRelatedProducts,
            TextView textView10,
            TextView textView12,
            TextView textView13,
            TextView textView14,
            TextView textView9,
            ToolbarBinding toolbar,
            TextView tvAddress,
            TextView tvAddressTag,
            TextView tvBookAddress,
            TextView tvCourseId,
            TextView tvCourseTitle,
            TextView tvDateOfPurchase,
            TextView tvDeliveryStatus,
            TextView tvDownload,
            TextView tvFaq,
            TextView tvLabelNeedHelp,
            TextView tvLabelProductInfo,
            TextView tvLblDeliveryStatus,
            TextView tvLblModeOfPurchase,
            TextView tvLblValidTill,
            TextView tvMobileNumber,
            TextView tvModeOfPayment,
            TextView tvOrderId,
            TextView tvPaidAmount,
            TextView tvProductYouMayLike,
            TextView tvSaveAmountTag,
            TextView tvTermAndCondition,
            TextView tvUserName,
            TextView tvValidUntil,
            TextView tvViewBreakup,
            View view,
            View view7,
            View viewNeedHelp) {
        // Assignments only: no view is read or changed here, so building a binding has no visible
        // effect on the screen.
        this.rootLayout = rootLayout;
        this.appCompatImageView3 = appCompatImageView3;
        this.btnDownloadInvoice = btnDownloadInvoice;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.imageView6 = imageView6;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.layoutAddress = layoutAddress;
        this.layoutOrderSummary = layoutOrderSummary;
        this.layoutProductInfo = layoutProductInfo;
        this.layoutScrollOrderHistory = layoutScrollOrderHistory;
        this.container = container;
        this.rvRelatedProducts = rvRelatedProducts;
        this.textView10 = textView10;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView9 = textView9;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvAddressTag = tvAddressTag;
        this.tvBookAddress = tvBookAddress;
        this.tvCourseId = tvCourseId;
        this.tvCourseTitle = tvCourseTitle;
        this.tvDateOfPurchase = tvDateOfPurchase;
        this.tvDeliveryStatus = tvDeliveryStatus;
        this.tvDownload = tvDownload;
        this.tvFaq = tvFaq;
        this.tvLabelNeedHelp = tvLabelNeedHelp;
        this.tvLabelProductInfo = tvLabelProductInfo;
        this.tvLblDeliveryStatus = tvLblDeliveryStatus;
        this.tvLblModeOfPurchase = tvLblModeOfPurchase;
        this.tvLblValidTill = tvLblValidTill;
        this.tvMobileNumber = tvMobileNumber;
        this.tvModeOfPayment = tvModeOfPayment;
        this.tvOrderId = tvOrderId;
        this.tvPaidAmount = tvPaidAmount;
        this.tvProductYouMayLike = tvProductYouMayLike;
        this.tvSaveAmountTag = tvSaveAmountTag;
        this.tvTermAndCondition = tvTermAndCondition;
        this.tvUserName = tvUserName;
        this.tvValidUntil = tvValidUntil;
        this.tvViewBreakup = tvViewBreakup;
        this.view = view;
        this.view7 = view7;
        this.viewNeedHelp = viewNeedHelp;
    }

    /**
     * Either returns a fully built binding or throws. Each step sets id first and then fetches; a
     * non-null result opens the next nested block, while a null one skips every remaining block
     * and falls to the throw at the end. So the method leaves either from the innermost return or
     * from the throw, with id holding the first id whose lookup failed.
     */
    public static ActivityOrderDetailsBinding bind(View rootView) {
        // Read only by the final throw, where it names the view that was not found; it always has
        // a value there, because the first statement assigns it before any lookup.
        int id;
        // Worked case: if the layout lacks imageView8 but has every view before it, the chain
        // passes appCompatImageView3 through imageView6, sets id to R.id.imageView8, gets null,
        // skips every inner block and throws naming imageView8; a second missing view such as
        // tvFaq is never checked.
        id = R.id.appCompatImageView3;
        // findChildViewById searches the views below rootView and returns null when none has the
        // id. The target type comes from the variable, so a view of another class under this id
        // fails with a ClassCastException here rather than being treated as missing.
        AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
        if (appCompatImageView3 != null) {
            id = R.id.btnDownloadInvoice;
            LinearLayout btnDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadInvoice != null) {
                id = R.id.constraintLayout4;
                ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout4 != null) {
                    id = R.id.constraintLayout5;
                    ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout5 != null) {
                        id = R.id.imageView6;
                        AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
                        if (imageView6 != null) {
                            id = R.id.imageView8;
                            AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
                            if (imageView8 != null) {
                                id = R.id.imageView9;
                                AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
                                if (imageView9 != null) {
                                    id = R.id.layoutAddress;
                                    ConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutAddress != null) {
                                        id = R.id.layoutOrderSummary;
                                        ConstraintLayout layoutOrderSummary = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutOrderSummary != null) {
                                            id = R.id.layoutProductInfo;
                                            ConstraintLayout layoutProductInfo = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutProductInfo != null) {
                                                // The id uses the snake-case name
                                                // layout_scroll_order_history, unlike the field;
                                                // keep this line in step with the layout when either
                                                // name changes.
                                                id = R.id.layout_scroll_order_history;
                                                ScrollView layoutScrollOrderHistory = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutScrollOrderHistory != null) {
                                                    // The cast runs only after every earlier lookup
                                                    // succeeded and before rvRelatedProducts is fetched,
                                                    // so a root that isn't a ConstraintLayout throws
                                                    // ClassCastException here instead of the
                                                    // missing-view error. The same reference later fills
                                                    // both rootLayout and container.
                                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                                    id = R.id.rvRelatedProducts;
                                                    RecyclerView rvRelatedProducts = ViewBindings.findChildViewById(rootView, id);
                                                    if (rvRelatedProducts != null) {
                                                        id = R.id.textView10;
                                                        TextView textView10 = ViewBindings.findChildViewById(rootView, id);
                                                        if (textView10 != null) {
                                                            id = R.id.textView12;
                                                            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
                                                            if (textView12 != null) {
                                                                id = R.id.textView13;
                                                                TextView textView13 = ViewBindings.findChildViewById(rootView, id);
                                                                if (textView13 != null) {
                                                                    id = R.id.textView14;
                                                                    TextView textView14 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView14 != null) {
                                                                        id = R.id.textView9;
                                                                        TextView textView9 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView9 != null) {
                                                                            // The id carries a trailing underscore that the
                                                                            // field toolbar lacks. The view is taken as a plain
                                                                            // View because only ToolbarBinding.bind uses it.
                                                                            id = R.id.toolbar_;
                                                                            View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (toolbarView != null) {
                                                                                // ToolbarBinding.bind searches only inside
                                                                                // toolbarView. Any exception it throws ends this
                                                                                // method before tvAddress is looked up, so a broken
                                                                                // toolbar hides any later missing views.
                                                                                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                                                id = R.id.tvAddress;
                                                                                TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvAddress != null) {
                                                                                    id = R.id.tvAddressTag;
                                                                                    TextView tvAddressTag = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvAddressTag != null) {
                                                                                        id = R.id.tvBookAddress;
                                                                                        TextView tvBookAddress = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvBookAddress != null) {
                                                                                            id = R.id.tvCourseId;
                                                                                            TextView tvCourseId = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvCourseId != null) {
                                                                                                id = R.id.tvCourseTitle;
                                                                                                TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvCourseTitle != null) {
                                                                                                    // The id is spelled tvDateOfpurchase with a
                                                                                                    // lowercase p while the local is tvDateOfPurchase;
                                                                                                    // the lookup must use the id exactly as it is
                                                                                                    // declared in R.
                                                                                                    id = R.id.tvDateOfpurchase;
                                                                                                    TextView tvDateOfPurchase = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvDateOfPurchase != null) {
                                                                                                        id = R.id.tvDeliveryStatus;
                                                                                                        TextView tvDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvDeliveryStatus != null) {
                                                                                                            id = R.id.tvDownload;
                                                                                                            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvDownload != null) {
                                                                                                                id = R.id.tvFaq;
                                                                                                                TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvFaq != null) {
                                                                                                                    id = R.id.tvLabelNeedHelp;
                                                                                                                    TextView tvLabelNeedHelp = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvLabelNeedHelp != null) {
                                                                                                                        id = R.id.tvLabelProductInfo;
                                                                                                                        TextView tvLabelProductInfo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvLabelProductInfo != null) {
                                                                                                                            id = R.id.tvLblDeliveryStatus;
                                                                                                                            TextView tvLblDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvLblDeliveryStatus != null) {
                                                                                                                                id = R.id.tvLblModeOfPurchase;
                                                                                                                                TextView tvLblModeOfPurchase = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvLblModeOfPurchase != null) {
                                                                                                                                    id = R.id.tvLblValidTill;
                                                                                                                                    TextView tvLblValidTill = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tvLblValidTill != null) {
                                                                                                                                        id = R.id.tvMobileNumber;
                                                                                                                                        TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tvMobileNumber != null) {
                                                                                                                                            id = R.id.tvModeOfPayment;
                                                                                                                                            TextView tvModeOfPayment = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (tvModeOfPayment != null) {
                                                                                                                                                id = R.id.tvOrderId;
                                                                                                                                                TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (tvOrderId != null) {
                                                                                                                                                    id = R.id.tvPaidAmount;
                                                                                                                                                    TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvPaidAmount != null) {
                                                                                                                                                        id = R.id.tvProductYouMayLike;
                                                                                                                                                        TextView tvProductYouMayLike = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvProductYouMayLike != null) {
                                                                                                                                                            id = R.id.tvSaveAmountTag;
                                                                                                                                                            TextView tvSaveAmountTag = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvSaveAmountTag != null) {
                                                                                                                                                                id = R.id.tvTermAndCondition;
                                                                                                                                                                TextView tvTermAndCondition = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvTermAndCondition != null) {
                                                                                                                                                                    id = R.id.tvUserName;
                                                                                                                                                                    TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvUserName != null) {
                                                                                                                                                                        id = R.id.tvValidUntil;
                                                                                                                                                                        TextView tvValidUntil = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvValidUntil != null) {
                                                                                                                                                                            id = R.id.tvViewBreakup;
                                                                                                                                                                            TextView tvViewBreakup = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvViewBreakup != null) {
                                                                                                                                                                                // R.id.view is required like the typed views; if it
                                                                                                                                                                                // is missing, the method throws even though the
                                                                                                                                                                                // field is only a View.
                                                                                                                                                                                id = R.id.view;
                                                                                                                                                                                View view = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (view != null) {
                                                                                                                                                                                    id = R.id.view7;
                                                                                                                                                                                    View view7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (view7 != null) {
                                                                                                                                                                                        id = R.id.viewNeedHelp;
                                                                                                                                                                                        View viewNeedHelp = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (viewNeedHelp != null) {
                                                                                                                                                                                            // Reached only when every lookup succeeded. root is
                                                                                                                                                                                            // passed twice, first as rootLayout and then as
                                                                                                                                                                                            // container, and the other arguments must follow the
                                                                                                                                                                                            // constructor's parameter order exactly.
                                                                                                                                                                                            return new ActivityOrderDetailsBinding(
                                                                                                                                                                                                    root,
                                                                                                                                                                                                    appCompatImageView3,
                                                                                                                                                                                                    btnDownloadInvoice,
                                                                                                                                                                                                    constraintLayout4,
                                                                                                                                                                                                    constraintLayout5,
                                                                                                                                                                                                    imageView6,
                                                                                                                                                                                                    imageView8,
                                                                                                                                                                                                    imageView9,
                                                                                                                                                                                                    layoutAddress,
                                                                                                                                                                                                    layoutOrderSummary,
                                                                                                                                                                                                    layoutProductInfo,
                                                                                                                                                                                                    layoutScrollOrderHistory,
                                                                                                                                                                                                    root,
                                                                                                                                                                                                    rvRelatedProducts,
                                                                                                                                                                                                    textView10,
                                                                                                                                                                                                    textView12,
                                                                                                                                                                                                    textView13,
                                                                                                                                                                                                    textView14,
                                                                                                                                                                                                    textView9,
                                                                                                                                                                                                    toolbar,
                                                                                                                                                                                                    tvAddress,
                                                                                                                                                                                                    tvAddressTag,
                                                                                                                                                                                                    tvBookAddress,
                                                                                                                                                                                                    tvCourseId,
                                                                                                                                                                                                    tvCourseTitle,
                                                                                                                                                                                                    tvDateOfPurchase,
                                                                                                                                                                                                    tvDeliveryStatus,
                                                                                                                                                                                                    tvDownload,
                                                                                                                                                                                                    tvFaq,
                                                                                                                                                                                                    tvLabelNeedHelp,
                                                                                                                                                                                                    tvLabelProductInfo,
                                                                                                                                                                                                    tvLblDeliveryStatus,
                                                                                                                                                                                                    tvLblModeOfPurchase,
                                                                                                                                                                                                    tvLblValidTill,
                                                                                                                                                                                                    tvMobileNumber,
                                                                                                                                                                                                    tvModeOfPayment,
                                                                                                                                                                                                    tvOrderId,
                                                                                                                                                                                                    tvPaidAmount,
                                                                                                                                                                                                    tvProductYouMayLike,
                                                                                                                                                                                                    tvSaveAmountTag,
                                                                                                                                                                                                    tvTermAndCondition,
                                                                                                                                                                                                    tvUserName,
                                                                                                                                                                                                    tvValidUntil,
                                                                                                                                                                                                    tvViewBreakup,
                                                                                                                                                                                                    view,
                                                                                                                                                                                                    view7,
                                                                                                                                                                                                    viewNeedHelp
                                                                                                                                                                                            );
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested blocks. id still holds the failed lookup, so
        // for a missing tvFaq the message is "Missing required view with ID: " followed by
        // getResourceName's package:type/entry name for that id. It is a NullPointerException, so
        // callers that catch only inflation errors won't catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent, so the root gets no LayoutParams from a container and is attached
     * nowhere; the caller places getRoot into a hierarchy itself.
     */
    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater with attach set to false, so the parent is used only to build
     * the root's LayoutParams; the root is then added by hand when attachToParent is true. That
     * case needs a non-null parent, or parent.addView throws a NullPointerException. bind always
     * runs on the inflated root, never on parent, so lookups stay inside this layout.
     */
    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing true here would make the inflater return parent instead of this layout's root,
        // and bind would then search and cast the wrong tree.
        View root = inflater.inflate(R.layout.activity_order_details, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws, the root has already
            // been added to parent.
            parent.addView(root);
        }
        // bind runs on every inflate, so a layout missing a required id fails here, at creation,
        // rather than at first use of a field.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // The inflated root, never a parent passed to inflate; when built by bind this is the same
        // object as container.
        return rootLayout;
    }
}
