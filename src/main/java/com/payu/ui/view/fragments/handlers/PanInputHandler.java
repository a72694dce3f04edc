/*
 * Keeps the card-number field's look in step with the form view model and sends typed text and
 * focus changes back to it. observeState adds three observers tied to the context's lifecycle, for
 * the disabled flag, the error message and the line colour. onInputChanged stores the PAN,
 * recomputes its validity and refreshes the form state. onFocusChange writes an error message and
 * a colour resource to the view model, and those observers then draw them. The view fields are
 * public and are not assigned in this class, so each update skips any view that is still null.
 */
package com.payu.ui.view.fragments.handlers;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.BaseConfig;
import com.payu.payuanalytics.analytics.manager.AnalyticsContextProvider;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.utils.Utils;
import com.payu.ui.model.utils.ViewUtils;
import com.payu.ui.view.CardTextWatcher;
import com.payu.ui.view.fragments.CardInputListener;
import com.payu.ui.viewmodel.CardViewModel;
import com.payu.ui.viewmodel.FormViewModel;

public final class PanInputHandler implements CardInputListener, View.OnFocusChangeListener {

	public final FormViewModel viewModel;
	public EditText panEditText;
	public TextView panErrorText;
	public TextView panHintView;
	public RelativeLayout panContainer;
	public CardTextWatcher listener;

	public PanInputHandler(FormViewModel viewModel) {
		this.viewModel = viewModel;
	}

	public final void observeState(Context context) {
		FormViewModel viewState = viewModel;
		if (viewState != null) {
			LiveData mIsDisable = viewState.isInputDisabled;
			if (mIsDisable != null) {
				// The context must be a LifecycleOwner or the cast throws; LiveData detaches the
				// observer when that owner is destroyed.
				LifecycleOwner owner = (LifecycleOwner) context;
				mIsDisable.observe(owner, given0 -> updateEnabledState((Boolean) given0));
			}
		}

		FormViewModel viewState2 = viewModel;
		if (viewState2 != null) {
			LiveData mPanError = viewState2.panErrorMessage;
			if (mPanError != null) {
				LifecycleOwner owner = (LifecycleOwner) context;
				mPanError.observe(owner, given0 -> showPanError((String) given0));
			}
		}

		FormViewModel viewState3 = viewModel;
		if (viewState3 != null) {
			LiveData mInputLineColorCode = viewState3.inputLineColor;
			if (mInputLineColorCode != null) {
				LifecycleOwner owner = (LifecycleOwner) context;
				mInputLineColorCode.observe(owner, given0 -> updateStrokeColor(context, (Integer) given0));
			}
		}
	}

	/**
	 * Disabling dims the field and hint to half alpha and swaps the container background. Enabling
	 * restores full alpha only.
	 */
	private void updateEnabledState(Boolean isDisable) {
		if (panEditText != null) {
			panEditText.setEnabled(!isDisable);
		}
		if (isDisable) {
			if (panContainer != null) {
				panContainer.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
			}
			if (panEditText != null) {
				panEditText.setAlpha(0.5f);
			}
			if (panHintView != null) {
				panHintView.setAlpha(0.5f);
			}
		} else {
			if (panEditText != null) {
				panEditText.setAlpha(1.0f);
			}
			if (panHintView != null) {
				panHintView.setAlpha(1.0f);
			}
		}
	}

	/**
	 * Null hides the error. Any non-null text, even an empty one, makes it visible.
	 */
	private void showPanError(String panError) {
		if (panError == null) {
			if (panErrorText != null) {
				panErrorText.setVisibility(View.GONE);
			}
			return;
		}
		if (panErrorText != null) {
			panErrorText.setVisibility(View.VISIBLE);
		}
		if (panErrorText != null) {
			panErrorText.setText(panError);
		}
	}

	/**
	 * While the field has focus, the colour from the config is used, with one_payu_colorPrimary
	 * passed as the resource default, and the observed colour is ignored. Without focus, the
	 * observed value, a colour resource id set in onFocusChange, is applied.
	 */
	private void updateStrokeColor(Context context, Integer color) {
		if (panEditText != null && panEditText.hasFocus()) {
			BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
			BaseConfig config = (apiLayer == null) ? null : apiLayer.getConfig();
			String primaryColor = (config == null) ? null : config.getPrimaryColor();
			ViewUtils.INSTANCE.updateStrokeColor(context, panContainer,
				primaryColor,
				R.color.one_payu_colorPrimary);
		} else {
			ViewUtils.INSTANCE.updateStrokeColor(context, panContainer, color.intValue());
		}
	}

	@Override
	public void onInputChanged(String panNumber, int currentPanLength) {
		FormViewModel cvvViewModel = viewModel;
		// Only a CardViewModel holds PAN state; with any other view model, typing changes nothing.
		if (!(cvvViewModel instanceof CardViewModel)) {
			cvvViewModel = null;
		}
		CardViewModel cardViewModel = (CardViewModel) cvvViewModel;
		if (cardViewModel != null) {
			cardViewModel.panNumber = panNumber;
			// An empty PAN is invalid without calling the validator, because && stops at the
			// length check.
			cardViewModel.isPanValid = (panNumber.length() > 0) && Utils.INSTANCE.isValidPanNumber(panNumber);
			cardViewModel.updateFormState(cardViewModel.formState);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		FormViewModel cvvViewModel = viewModel;
		if (!(cvvViewModel instanceof CardViewModel)) {
			cvvViewModel = null;
		}
		CardViewModel cardViewModel = (CardViewModel) cvvViewModel;
		if (cardViewModel != null) {
			cardViewModel.panFocused.n(hasFocus);
			// Validity is recomputed from the last stored PAN, so panNumber must be non-null
			// before the field first gets or loses focus.
			cardViewModel.isPanValid = (cardViewModel.panNumber.length() > 0) && Utils.INSTANCE.isValidPanNumber(cardViewModel.panNumber);
			// On losing focus, a valid PAN gets the neutral line colour. An invalid one, including
			// an empty one, gets the invalid-number message and the red line. Gaining focus clears
			// the error and asks for the primary colour.
			if (!hasFocus) {
				// not in focus
				if (cardViewModel.isPanValid) {
					// valid pan
					cardViewModel.inputLineColor.n(R.color.payu_color_338f9dbd);
				} else {
					// unfocused and invalid
					cardViewModel.panErrorMessage.n(AnalyticsContextProvider.getContext().getApplicationContext().getString(R.string.payu_invalid_pan_number));
					cardViewModel.inputLineColor.n(R.color.payu_color_de350b);
				}
			} else {
				// currently has focus
				cardViewModel.panErrorMessage.n(null);
				cardViewModel.inputLineColor.n(R.color.one_payu_colorPrimary);
			}
		}
	}
}
