/*
 * Binds a payment form layout with nineteen view references: a LoadingButton, two inner
 * ConstraintLayouts, a card, an EditText, two constraint Groups, an image, two progress
 * indicators, a RecyclerView, six MaterialTextViews, and the root stored twice. inflate and
 * inflateAndAttach inflate R.layout.fragment_payment_mode_u_p_i_collect and hand the root to bind.
 * bind performs seventeen lookups in a fixed order and builds the binding only when all of them
 * succeed. The first null aborts with a NullPointerException naming that id. rootView and
 * rootLayout refer to the same ConstraintLayout when built by bind.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPaymentModeUPICollectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LoadingButton btPayNow;
    public final ConstraintLayout clEdit;
    public final ConstraintLayout clText;
    public final MaterialCardView cvOtherPayment;
    public final EditText etEnterUpi;
    /**
     * A ConstraintLayout Group: it references other views by id and sets their visibility
     * together. Toggling it affects those views even though they are not fields here.
     */
    public final Group gpSavedUpi;
    /**
     * A second Group, looked up separately. Its members are set in the layout, not in this class.
     */
    public final Group gpVerifiedDetail;
    public final AppCompatImageView ivVerifiedIcon;
    /**
     * Same object as rootView, because bind passes the root in both positions.
     */
    public final ConstraintLayout rootLayout;
    /**
     * progress and progressMain are separate views with separate ids, so changing the visibility
     * of one does not touch the other.
     */
    public final CircularProgressIndicator progress;
    public final CircularProgressIndicator progressMain;
    public final RecyclerView rvSavedUpis;
    public final MaterialTextView tvError;
    public final MaterialTextView tvLblFlatFee;
    public final MaterialTextView tvLblSavedUpi;
    public final MaterialTextView tvVerifiedUserName;
    public final MaterialTextView tvVerifyPayment;
    public final MaterialTextView tvVpaId;

    /**
     * Nineteen positional parameters in field order. Several share a type (six MaterialTextView,
     * two Group, two CircularProgressIndicator, several ConstraintLayout), so a misordered call
     * still compiles and binds the wrong view to a field.
     */
    public FragmentPaymentModeUPICollectBinding(ConstraintLayout constraintLayout, LoadingButton loadingButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, MaterialCardView materialCardView, EditText editText, Group group, Group group2, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout4, CircularProgressIndicator circularProgressIndicator, CircularProgressIndicator circularProgressIndicator2, RecyclerView recyclerView, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6) {
        this.rootView = constraintLayout;
        this.btPayNow = loadingButton;
        this.clEdit = constraintLayout2;
        this.clText = constraintLayout3;
        this.cvOtherPayment = materialCardView;
        this.etEnterUpi = editText;
        this.gpSavedUpi = group;
        this.gpVerifiedDetail = group2;
        this.ivVerifiedIcon = appCompatImageView;
        this.rootLayout = constraintLayout4;
        this.progress = circularProgressIndicator;
        this.progressMain = circularProgressIndicator2;
        this.rvSavedUpis = recyclerView;
        this.tvError = materialTextView;
        this.tvLblFlatFee = materialTextView2;
        this.tvLblSavedUpi = materialTextView3;
        this.tvVerifiedUserName = materialTextView4;
        this.tvVerifyPayment = materialTextView5;
        this.tvVpaId = materialTextView6;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null parent means no parent layout params and no attachment; the caller adds getRoot()
     * where it needs it.
     */
    public static FragmentPaymentModeUPICollectBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout params, and the view is added to it only when attachToParent is
     * true. attachToParent true with a null viewGroup throws in addView.
     */
    public static FragmentPaymentModeUPICollectBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is the layout root that bind
        // expects.
        View root = layoutInflater.inflate(R.layout.fragment_payment_mode_u_p_i_collect, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentPaymentModeUPICollectBinding bind(View view) {
        // id is reassigned before every lookup, so when a view is missing the exception names the
        // first absent id in this order, not the last one tried.
        int id = R.id.btPayNow;
        LoadingButton loadingButton = ViewBindings.findChildViewById(view, R.id.btPayNow);
        if (loadingButton != null) {
            id = R.id.clEdit;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.clEdit);
            if (constraintLayout != null) {
                id = R.id.clText;
                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.clText);
                if (constraintLayout2 != null) {
                    id = R.id.cvOtherPayment;
                    MaterialCardView materialCardView = ViewBindings.findChildViewById(view, R.id.cvOtherPayment);
                    if (materialCardView != null) {
                        id = R.id.etEnterUpi;
                        EditText editText = ViewBindings.findChildViewById(view, R.id.etEnterUpi);
                        if (editText != null) {
                            id = R.id.gpSavedUpi;
                            Group group = ViewBindings.findChildViewById(view, R.id.gpSavedUpi);
                            if (group != null) {
                                id = R.id.gpVerifiedDetail;
                                Group group2 = ViewBindings.findChildViewById(view, R.id.gpVerifiedDetail);
                                if (group2 != null) {
                                    id = R.id.ivVerifiedIcon;
                                    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivVerifiedIcon);
                                    if (appCompatImageView != null) {
                                        // The root cast sits after the first eight lookups. A root
                                        // that is not a ConstraintLayout throws ClassCastException
                                        // here even though the later ids might be missing too.
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                        id = R.id.progress;
                                        // findChildViewById is generic, so a layout view of a
                                        // different class under this id throws ClassCastException
                                        // on assignment instead of returning null.
                                        CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(view, R.id.progress);
                                        if (circularProgressIndicator != null) {
                                            id = R.id.progressMain;
                                            CircularProgressIndicator circularProgressIndicator2 = ViewBindings.findChildViewById(view, R.id.progressMain);
                                            if (circularProgressIndicator2 != null) {
                                                id = R.id.rvSavedUpis;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvSavedUpis);
                                                if (recyclerView != null) {
                                                    id = R.id.tvError;
                                                    MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.tvError);
                                                    if (materialTextView != null) {
                                                        id = R.id.tvLblFlatFee;
                                                        MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.tvLblFlatFee);
                                                        if (materialTextView2 != null) {
                                                            id = R.id.tvLblSavedUpi;
                                                            MaterialTextView materialTextView3 = ViewBindings.findChildViewById(view, R.id.tvLblSavedUpi);
                                                            if (materialTextView3 != null) {
                                                                id = R.id.tvVerifiedUserName;
                                                                MaterialTextView materialTextView4 = ViewBindings.findChildViewById(view, R.id.tvVerifiedUserName);
                                                                if (materialTextView4 != null) {
                                                                    id = R.id.tvVerifyPayment;
                                                                    MaterialTextView materialTextView5 = ViewBindings.findChildViewById(view, R.id.tvVerifyPayment);
                                                                    if (materialTextView5 != null) {
                                                                        id = R.id.tvVpaId;
                                                                        MaterialTextView materialTextView6 = ViewBindings.findChildViewById(view, R.id.tvVpaId);
                                                                        if (materialTextView6 != null) {
                                                                            // The root is passed first and tenth, filling
                                                                            // rootView and rootLayout with the same object.
                                                                            return new FragmentPaymentModeUPICollectBinding(constraintLayout3, loadingButton, constraintLayout, constraintLayout2, materialCardView, editText, group, group2, appCompatImageView, constraintLayout3, circularProgressIndicator, circularProgressIndicator2, recyclerView, materialTextView, materialTextView2, materialTextView3, materialTextView4, materialTextView5, materialTextView6);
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
        // Any null in the chain falls through to here. For example, if tvError is absent, the
        // eleven earlier lookups succeed, id is set to R.id.tvError, and that is the name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
