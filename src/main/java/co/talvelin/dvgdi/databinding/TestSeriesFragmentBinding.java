/*
 * Binds the fragment_test_series layout to typed references: two recycler views, a tab layout, a
 * text view and a ViewPager2. inflate inflates the layout, optionally attaches it, and delegates
 * to bind. bind resolves the five children in order and stops at the first one that is absent.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.talvelin.app.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TestSeriesFragmentBinding implements ViewBinding {
    public final RecyclerView rvType;
    public final RecyclerView rvView;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView tvNoTestSeries;
    public final ViewPager2 viewPager;

    /**
     * bind must pass arguments in this order. rvType and rvView are both RecyclerView, so swapping
     * them would compile but would cross the two lists.
     */
    public TestSeriesFragmentBinding(
                    @NonNull ConstraintLayout rootLayout,
                    @NonNull RecyclerView rvType,
                    @NonNull RecyclerView rvView,
                    @NonNull TabLayout tabLayout,
                    @NonNull MaterialTextView tvNoTestSeries,
                    @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.rvType = rvType;
        this.rvView = rvView;
        this.tabLayout = tabLayout;
        this.tvNoTestSeries = tvNoTestSeries;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TestSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes get no parent to be applied against.
        // The false flag keeps the null parent from being dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestSeriesFragmentBinding inflate(
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
                    ) {
            View root = inflater.inflate(
                            R.layout.fragment_test_series,
                            parent,
                            false
            );

            // When attachToParent is true, parent must be non-null because it is dereferenced
            // here.
            if(attachToParent) {
                parent.addView(root);
            }

            return bind(root);
    }

    @NonNull
    public static TestSeriesFragmentBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so on failure it names the first missing child. For
        // example, if rvType is found but rvView is not, the message names rvView.
        int id = R.id.rvType;
        RecyclerView rvTypeRV = ViewBindings.findChildViewById(rootView, id);
        if(rvTypeRV != null) {
            id = R.id.rvView;
            RecyclerView rvViewRV = ViewBindings.findChildViewById(rootView, id);
            if(rvViewRV != null) {
                id = R.id.tabLayout;
                TabLayout tabLayoutTL = ViewBindings.findChildViewById(rootView, id);
                if(tabLayoutTL != null) {
                    // The tvNoTestSeries field is filled from the view with id R.id.tvNoTestSeies,
                    // so the layout must keep that exact id for bind to succeed.
                    id = R.id.tvNoTestSeies;
                    MaterialTextView tvNoTestSeriesTV = ViewBindings.findChildViewById(rootView, id);
                    if(tvNoTestSeriesTV != null) {
                        id = R.id.viewPager;
                        ViewPager2 vpVP = ViewBindings.findChildViewById(rootView, id);
                        if(vpVP != null) {
                            // The root is cast to ConstraintLayout, so a root of any other type
                            // throws ClassCastException here.
                            return new TestSeriesFragmentBinding(
                                            (ConstraintLayout) rootView,
                                            rvTypeRV,
                                            rvViewRV,
                                            tabLayoutTL,
                                            tvNoTestSeriesTV,
                                            vpVP
                            );
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup; the resource name makes the exception say which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
