/*
 * Wraps an already inflated view tree with typed references to a toolbar, a title text view and
 * two image views. The class has no inflate method, so callers inflate the layout themselves and
 * pass its root to bind. The single root view fills both rootLayout and contentLayout.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class TitleToolbarBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView ivCross;
    public final AppCompatImageView menuOptions;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final MaterialTextView tvTitle;

    /**
     * rootLayout and contentLayout are separate parameters, but bind passes the same
     * ConstraintLayout to both, so the two fields point at one view.
     */
    public TitleToolbarBinding(
                    @NonNull ConstraintLayout rootLayout,
                    @NonNull AppCompatImageView ivCross,
                    @NonNull AppCompatImageView menuOptions,
                    @NonNull Toolbar toolbar,
                    @NonNull ConstraintLayout contentLayout,
                    @NonNull MaterialTextView tvTitle
    ) {
        this.rootLayout = rootLayout;
        this.ivCross = ivCross;
        this.menuOptions = menuOptions;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleToolbarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and left unchanged by a failed check, so on failure
        // it names the first missing view. For example, if ivCross and menuOptions are found but
        // toolbar is not, id is R.id.toolbar.
        int id = R.id.ivCross;
        AppCompatImageView ivCrossAV = ViewBindings.findChildViewById(rootView, id);
        if(ivCrossAV != null) {
            id = R.id.menuOptions;
            AppCompatImageView moAV = ViewBindings.findChildViewById(rootView, id);
            if(moAV != null) {
                id = R.id.toolbar;
                Toolbar toolbarT = ViewBindings.findChildViewById(rootView, id);
                if(toolbarT != null) {
                    // The cast runs before tvTitle is checked. A root that is not a
                    // ConstraintLayout therefore throws ClassCastException even when tvTitle is
                    // missing, and the missing-view message is never reached.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

                    id = R.id.tvTitle;
                    MaterialTextView tvTitleMTV = ViewBindings.findChildViewById(rootView, id);
                    if(tvTitleMTV != null) {
                        return new TitleToolbarBinding(
                                        constraintLayout,
                                        ivCrossAV,
                                        moAV,
                                        toolbarT,
                                        constraintLayout,
                                        tvTitleMTV
                        );
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
