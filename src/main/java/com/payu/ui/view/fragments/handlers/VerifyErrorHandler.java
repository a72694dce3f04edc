/*
 * Shows a verification-error block from the view model's verifyError LiveData. bindViews must run
 * first so the views exist. The context passed to observeError must be a LifecycleOwner.
 */
package com.payu.ui.view.fragments.handlers;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.payu.ui.R;
import com.payu.ui.viewmodel.FormViewModel;

public final class VerifyErrorHandler {

	public final FormViewModel viewModel;
	public TextView errorText;
	public LinearLayout errorLayout;

	public VerifyErrorHandler(FormViewModel viewModel) {
		this.viewModel = viewModel;
	}

	public final void bindViews(View view) {
		errorText = view.findViewById(R.id.tvVerifyError);
		errorLayout = view.findViewById(R.id.layoutVerifyError);
	}

	public final void observeError(Context context) {
		viewModel.verifyError.observe(
			(LifecycleOwner) context,
			given0 -> updateErrorText((String) given0)
		);
	}

	private void updateErrorText(String error) {
		// Null or empty text hides the layout and leaves the old text in place. Any other text
		// shows the layout and replaces the message.
		if ((error == null) || (error.length() == 0)) {
			if (errorLayout != null) {
				errorLayout.setVisibility(View.GONE);
			}
		} else {
			if (errorLayout != null) {
				errorLayout.setVisibility(View.VISIBLE);
			}
			if (errorText != null) {
				errorText.setText(error);
			}
		}
	}
}
