package com.payu.ui.view.fragments.handlers;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.utils.ViewUtils;
import com.payu.ui.view.CardTextWatcher;
import com.payu.ui.view.fragments.CardInputListener;
import com.payu.ui.viewmodel.CardViewModel;
import com.payu.ui.viewmodel.FormViewModel;

public final class MobileNumberHandler implements CardInputListener, View.OnFocusChangeListener {

	public final FormViewModel viewModel;
	public TextView mobileLabel;
	public ProgressBar mobileProgress;
	public EditText mobileEditText;
	public CardTextWatcher listener;

	public MobileNumberHandler(FormViewModel viewModel) {
		this.viewModel = viewModel;
	}

	public final void bindViews(View view) {
		mobileLabel = view.findViewById(R.id.tvMobileNumberLabel);
		mobileProgress = view.findViewById(R.id.pbMobileNumber);
		mobileEditText = view.findViewById(R.id.etMobileNumber);

		TextView tvErrorMobile = view.findViewById(R.id.tvMobileNumberError);

		if (mobileEditText != null) {
			BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
			PayUPaymentParams paymentParams = (apiLayer == null) ? null : apiLayer.getPayUPaymentParams();
			String phone = (paymentParams == null) ? null : paymentParams.getPhone();
			mobileEditText.setText(phone);
		}

		listener = new CardTextWatcher(mobileEditText, 6, ('\u0000'), this);
		if (mobileEditText != null) {
			mobileEditText.addTextChangedListener(listener);
		}

		if (mobileEditText != null) {
			mobileEditText.requestFocus();
		}

		if ((mobileEditText != null) && (mobileEditText.getText() != null)) {
			String mobile = mobileEditText.getText().toString();
			if (mobile != null) {
				((CardViewModel) viewModel).onMobileFocusChanged(true, mobile);
			}
		}

		if (mobileEditText != null) {
			ViewUtils.INSTANCE.showSoftKeyboard(mobileEditText);
		}
	}

	public final void observeState(Context context) {
		MutableLiveData isInProgress = viewModel.mobileProgressVisible;
		LifecycleOwner owner = (LifecycleOwner) context;
		isInProgress.observe(owner, given0 -> {
			Boolean bool = (Boolean) given0;
			if (bool) {
				if (mobileProgress != null) {
					mobileProgress.setVisibility(View.VISIBLE);
				}
			} else {
				if (mobileProgress != null) {
					mobileProgress.setVisibility(View.GONE);
				}
			}
		});

		FormViewModel viewState = viewModel;
		MutableLiveData mCardLabel = viewState.mobileNumberLabel;
		mCardLabel.observe(owner, given0 -> {
			String cardLabel = (String) given0;
			if (mobileLabel != null) {
				mobileLabel.setText(cardLabel);
			}
		});
	}

	@Override
	public void onInputChanged(String mobileNumber, int currentMobileLength) {
		FormViewModel uiHeaderViewModel = viewModel;
		if (!(uiHeaderViewModel instanceof CardViewModel)) {
			uiHeaderViewModel = null;
		}
		CardViewModel headerViewModel = (CardViewModel) uiHeaderViewModel;
		if (headerViewModel != null) {
			headerViewModel.mobileNumber = mobileNumber;
			headerViewModel.validateMobileNumber(mobileNumber);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		FormViewModel uiHeaderViewModel = viewModel;
		String mobile = String.valueOf(mobileEditText == null ? null : mobileEditText.getText());
		uiHeaderViewModel.onMobileFocusChanged(hasFocus, mobile);
	}
}
