/*
 * Gathers the report-a-problem bottom sheet's views, a title, a text field inside its input
 * layout, a progress bar, a divider and a submit LoadingButton, behind final fields. inflate
 * builds R.layout.bottom_sheet_report_problem and passes the root to bind, which looks up each
 * view in order and throws a NullPointerException naming the first id it cannot find.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetReportProblemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * LoadingButton is a component class from this app, so its loading-state behavior lives in
     * that class; this binding only locates it.
     */
    public final LoadingButton btnSubmit;
    public final View divider;
    /**
     * etProblem is the editable field and tilProblem the layout that wraps it; text is read from
     * etProblem, while tilProblem is the one that holds hint and error display.
     */
    public final TextInputEditText etProblem;
    public final LinearProgressIndicator loader;
    public final TextInputLayout tilProblem;
    public final MaterialTextView tvTitle;

    public BottomSheetReportProblemBinding(
            ConstraintLayout rootLayout,
            LoadingButton btnSubmit,
            View divider,
            TextInputEditText etProblem,
            LinearProgressIndicator loader,
            TextInputLayout tilProblem,
            MaterialTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.btnSubmit = btnSubmit;
        this.divider = divider;
        this.etProblem = etProblem;
        this.loader = loader;
        this.tilProblem = tilProblem;
        this.tvTitle = tvTitle;
    }

    public static BottomSheetReportProblemBinding bind(View rootView) {
        int id;
        id = R.id.btnSubmit;
        LoadingButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btnSubmit != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.etProblem;
                TextInputEditText etProblem = ViewBindings.findChildViewById(rootView, id);
                if (etProblem != null) {
                    id = R.id.loader;
                    LinearProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
                    if (loader != null) {
                        id = R.id.tilProblem;
                        TextInputLayout tilProblem = ViewBindings.findChildViewById(rootView, id);
                        if (tilProblem != null) {
                            id = R.id.tvTitle;
                            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // Cast only after all six views are found; a root of another class
                                // throws ClassCastException here rather than the missing-view
                                // error.
                                return new BottomSheetReportProblemBinding(
                                        (ConstraintLayout) rootView,
                                        btnSubmit,
                                        divider,
                                        etProblem,
                                        loader,
                                        tilProblem,
                                        tvTitle
                                );
                            }
                        }
                    }
                }
            }
        }
        // id names the first view whose lookup returned null; if loader and tvTitle are both
        // missing, only loader is reported, because it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static BottomSheetReportProblemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; the root is added to parent before bind, so a
     * failing bind leaves it attached.
     */
    public static BottomSheetReportProblemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_report_problem, parent, false);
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
