/*
 * Binds the views of a toolbar layout: a back arrow, grid, search, share and support icons, a
 * title, a second text view, and the Toolbar widget itself. The class has no inflate method. bind
 * takes a view that is already inflated, finds each required child by id in order, and fails on
 * the first missing one with an exception naming its id. The root layout is exposed as both root
 * and rootContainer.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class ToolbarBinding implements ViewBinding {
    public final ConstraintLayout cv;

    public final AppCompatImageView ivBack;

    public final ImageView ivGrid;

    public final ImageView ivSearch;

    public final ImageView ivShare;

    public final ImageView ivSupport;

    public final ConstraintLayout root;

    /**
     * Same object as root, because both come from the view passed to bind.
     */
    public final ConstraintLayout rootContainer;

    public final MaterialTextView tvTC;

    public final MaterialTextView tvTitle;

    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order: toolbar comes before rootContainer. Match
     * this order when calling, since the compiler only catches type mismatches.
     */
    public ToolbarBinding(ConstraintLayout root, ConstraintLayout cv, AppCompatImageView ivBack,
            ImageView ivGrid, ImageView ivSearch, ImageView ivShare, ImageView ivSupport,
            Toolbar toolbar, ConstraintLayout rootContainer, MaterialTextView tvTC,
            MaterialTextView tvTitle) {
        this.root = root;
        this.cv = cv;
        this.ivBack = ivBack;
        this.ivGrid = ivGrid;
        this.ivSearch = ivSearch;
        this.ivShare = ivShare;
        this.ivSupport = ivSupport;
        this.toolbar = toolbar;
        this.rootContainer = rootContainer;
        this.tvTC = tvTC;
        this.tvTitle = tvTitle;
    }

    public static ToolbarBinding bind(View rootView) {
        // viewId tracks the id being searched, so the exception below reports the id of the first
        // view that was not found.
        int viewId = R.id.cv;
        missingId: {
            ConstraintLayout cv = ViewBindings.findChildViewById(rootView, viewId);
            if (cv == null) {
                break missingId;
            }
            viewId = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, viewId);
            if (ivBack == null) {
                break missingId;
            }
            viewId = R.id.ivGrid;
            ImageView ivGrid = ViewBindings.findChildViewById(rootView, viewId);
            if (ivGrid == null) {
                break missingId;
            }
            viewId = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, viewId);
            if (ivSearch == null) {
                break missingId;
            }
            viewId = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, viewId);
            if (ivShare == null) {
                break missingId;
            }
            viewId = R.id.ivSupport;
            ImageView ivSupport = ViewBindings.findChildViewById(rootView, viewId);
            if (ivSupport == null) {
                break missingId;
            }
            viewId = R.id.toolbar;
            // The Toolbar is found as a child of the root layout, not as the root itself.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
            if (toolbar == null) {
                break missingId;
            }
            // The cast happens after seven lookups have already succeeded. A root that is not a
            // ConstraintLayout fails here with ClassCastException rather than the missing-view
            // exception.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            viewId = R.id.tvTC;
            MaterialTextView tvTC = ViewBindings.findChildViewById(rootView, viewId);
            if (tvTC == null) {
                break missingId;
            }
            viewId = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, viewId);
            if (tvTitle == null) {
                break missingId;
            }
            return new ToolbarBinding((ConstraintLayout) rootView, cv, ivBack, ivGrid, ivSearch, ivShare, ivSupport, toolbar, rootContainer, tvTC, tvTitle);
        }
        // For example, if tvTC is absent, viewId still holds R.id.tvTC and the message ends with
        // id/tvTC.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
