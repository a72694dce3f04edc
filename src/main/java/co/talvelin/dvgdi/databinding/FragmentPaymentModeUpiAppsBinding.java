/*
 * Binds the views of the payment screen layout that lists UPI apps, a progress indicator, a
 * convenience fee label and a card for other payment options. inflate creates the tree from the
 * layout and hands its root to bind. bind resolves the required children in order and fails on the
 * first absent one with an exception naming its id. The root layout is exposed twice, as root and
 * rootContainer.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPaymentModeUpiAppsBinding implements ViewBinding {
    public final MaterialCardView cvOtherPayment;

    public final ConstraintLayout root;

    /**
     * Refers to the same object as root. bind derives both from the single root view passed in.
     */
    public final ConstraintLayout rootContainer;

    public final CircularProgressIndicator progress;

    public final RecyclerView rvUpiApps;

    public final MaterialTextView tvConvenienceFee;

    public final MaterialTextView tvLblUpiApps;

    public FragmentPaymentModeUpiAppsBinding(ConstraintLayout root, MaterialCardView cvOtherPayment,
            ConstraintLayout rootContainer, CircularProgressIndicator progress,
            RecyclerView rvUpiApps, MaterialTextView tvConvenienceFee,
            MaterialTextView tvLblUpiApps) {
        this.root = root;
        this.cvOtherPayment = cvOtherPayment;
        this.rootContainer = rootContainer;
        this.progress = progress;
        this.rvUpiApps = rvUpiApps;
        this.tvConvenienceFee = tvConvenienceFee;
        this.tvLblUpiApps = tvLblUpiApps;
    }

    public static FragmentPaymentModeUpiAppsBinding bind(View rootView) {
        // viewId always tracks the id currently being searched, so the exception at the end of
        // bind names the view that was not found.
        int viewId = R.id.cvOtherPayment;
        missingId: {
            MaterialCardView cvOtherPayment = ViewBindings.findChildViewById(rootView, viewId);
            if (cvOtherPayment == null) {
                break missingId;
            }
            // Cast rather than looked up, because the root is not among the views searched below
            // it. A root of another type throws ClassCastException here.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            viewId = R.id.progress;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, viewId);
            if (progress == null) {
                break missingId;
            }
            viewId = R.id.rvUpiApps;
            RecyclerView rvUpiApps = ViewBindings.findChildViewById(rootView, viewId);
            if (rvUpiApps == null) {
                break missingId;
            }
            viewId = R.id.tvConvenienceFee;
            MaterialTextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, viewId);
            if (tvConvenienceFee == null) {
                break missingId;
            }
            viewId = R.id.tvLblUpiApps;
            MaterialTextView tvLblUpiApps = ViewBindings.findChildViewById(rootView, viewId);
            if (tvLblUpiApps == null) {
                break missingId;
            }
            // Every lookup has succeeded, so each field is non-null.
            return new FragmentPaymentModeUpiAppsBinding((ConstraintLayout) rootView, cvOtherPayment, rootContainer, progress, rvUpiApps, tvConvenienceFee, tvLblUpiApps);
        }
        // For example, a layout without rvUpiApps leaves viewId at R.id.rvUpiApps, and the message
        // ends with id/rvUpiApps.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public static FragmentPaymentModeUpiAppsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters have no container to resolve against, and
        // the view is returned unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentPaymentModeUpiAppsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned root is always the layout's own view.
        // If attachToParent is true, it is added to parent afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_payment_mode_u_p_i_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
