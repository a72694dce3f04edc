/*
 * Binds the bottom_sheet_otp layout to typed, final view references. Both inflate overloads pass
 * the inflated root to bind, and the short one inflates with no parent. bind can also be called
 * directly on a view that is already inflated. It looks up ten required children in a fixed order
 * and builds the binding only when all of them are present; otherwise it throws, naming the first
 * missing id.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.components.otpview.OtpTextView;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.google.android.material.textview.MaterialTextView;

public final class OtpBottomSheetBinding implements ViewBinding {
    public final LoadingButton btnSubmit;
    public final OtpTextView etOtp;
    /**
     * Filled from the view whose id is R.id.ivEdit; no id named editIcon is looked up.
     */
    public final AppCompatImageView editIcon;
    public final LinearLayout llResendOtp;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView tvError;
    public final MaterialTextView tvLblExplore;
    public final MaterialTextView tvLblGetLogged;
    public final MaterialTextView tvMobileNumber;
    public final MaterialTextView tvResendLbl;
    public final MaterialTextView tvResendOtp;

    /**
     * bind passes arguments in this parameter order. Six of them are MaterialTextView, so
     * reordering those would still compile but would swap the views.
     */
    public OtpBottomSheetBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LoadingButton btnSubmit,
            @NonNull OtpTextView etOtp,
            @NonNull AppCompatImageView editIcon,
            @NonNull LinearLayout llResendOtp,
            @NonNull MaterialTextView tvError,
            @NonNull MaterialTextView tvLblExplore,
            @NonNull MaterialTextView tvLblGetLogged,
            @NonNull MaterialTextView tvMobileNumber,
            @NonNull MaterialTextView tvResendLbl,
            @NonNull MaterialTextView tvResendOtp
    ) {
        this.rootLayout = rootLayout;
        this.btnSubmit = btnSubmit;
        this.etOtp = etOtp;
        this.editIcon = editIcon;
        this.llResendOtp = llResendOtp;
        this.tvError = tvError;
        this.tvLblExplore = tvLblExplore;
        this.tvLblGetLogged = tvLblGetLogged;
        this.tvMobileNumber = tvMobileNumber;
        this.tvResendLbl = tvResendLbl;
        this.tvResendOtp = tvResendOtp;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OtpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied. Because the attach flag is false, the null parent is
        // never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtpBottomSheetBinding inflate(
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
                    ) {
            View root = inflater.inflate(
                            R.layout.bottom_sheet_otp,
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
    public static OtpBottomSheetBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so a failed check leaves it naming the
        // first missing view. For example, if btnSubmit and etOtp are found but ivEdit is not, id
        // is R.id.ivEdit when the chain exits.
        int id = R.id.btnSubmit;
        LoadingButton btnSubmit =
                        ViewBindings.findChildViewById(rootView, id);
        if(btnSubmit != null) {
            id = R.id.etOtp;
            OtpTextView etgOtp = ViewBindings.findChildViewById(rootView, id);
    if (etgOtp != null) {
    id = R.id.ivEdit;
    AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
    if (ivEdit != null) {
    id = R.id.llResendOtp;
    LinearLayout llResendOtp = ViewBindings.findChildViewById(rootView, id);
    if(llResendOtp != null) {
    id = R.id.tvError;
    MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
    if(tvError != null) {
    id = R.id.tvLblExplore;
    MaterialTextView tvLblExplore = ViewBindings.findChildViewById(rootView, id);
    if (tvLblExplore != null) {
    id = R.id.tvLblGetLogged;
    MaterialTextView tvLblGetLogged = ViewBindings.findChildViewById(rootView, id);
    if (tvLblGetLogged != null) {
    id = R.id.tvMobileNumber;
    MaterialTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
    if (tvMobileNumber != null) {
    id = R.id.tvResendLbl;
    MaterialTextView tvResendlbl = ViewBindings.findChildViewById(rootView, id);
    if (tvResendlbl != null) {
        id = R.id.tvResendOtp;
        MaterialTextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
        if (tvResendOtp != null) {
            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException even after all ten children were found.
            return new OtpBottomSheetBinding(
                            (ConstraintLayout) rootView,
                            btnSubmit,
                            etgOtp,
                            ivEdit,
                            llResendOtp,
                            tvError,
                            tvLblExplore,
                            tvLblGetLogged,
                            tvMobileNumber,
                            tvResendlbl,
                            tvResendOtp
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

        // Reached only when a lookup returned null; getResourceName gives the readable
        // package:type/entry name of that id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
