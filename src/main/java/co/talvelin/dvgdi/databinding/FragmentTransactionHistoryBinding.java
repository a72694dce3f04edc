/*
 * Gathers the transaction history screen's views behind final fields: a Lottie loader, a list, and
 * an empty-state card wrapped in its own RedeemCardBinding. inflate builds
 * R.layout.fragment_transaction_history and hands the root to bind, which looks up each view in
 * order and throws naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the transaction history screen's views, including a nested RedeemCardBinding. bind leaves no
 * field null.
 */
public final class FragmentTransactionHistoryBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final LottieAnimationView llLoader;
    /**
     * Bound from the view whose id is llNoResultData, whose name does not match this field; code
     * referring to the id must use llNoResultData.
     */
    public final RedeemCardBinding noResultData;
    public final RecyclerView recyclerView;

    public FragmentTransactionHistoryBinding(
            ConstraintLayout rootLayout,
            LottieAnimationView llLoader,
            RedeemCardBinding noResultData,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.llLoader = llLoader;
        this.noResultData = noResultData;
        this.recyclerView = recyclerView;
    }

    public static FragmentTransactionHistoryBinding bind(View rootView) {
        int id;
        id = R.id.llLoader;
        LottieAnimationView llLoader = ViewBindings.findChildViewById(rootView, id);
        if (llLoader != null) {
            // If this view is missing, RedeemCardBinding.bind never runs and the error names
            // llNoResultData.
            id = R.id.llNoResultData;
            View llNoResultData = ViewBindings.findChildViewById(rootView, id);
            if (llNoResultData != null) {
                // The nested lookups search only inside llNoResultData. Any exception from
                // RedeemCardBinding.bind propagates out of this method.
                RedeemCardBinding noResultData = RedeemCardBinding.bind(llNoResultData);
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The root is cast only after all three lookups succeed; a root that isn't a
                    // ConstraintLayout throws ClassCastException instead.
                    return new FragmentTransactionHistoryBinding(
                            (ConstraintLayout) rootView,
                            llLoader,
                            noResultData,
                            recyclerView
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentTransactionHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTransactionHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here, with attach set to false, so the inflater
        // returns this layout's root for bind.
        View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
