/*
 * A payment-processing screen with two ways out, the btContinue button and the back press. Both
 * paths go through finishWithResult, so the screen closes with RESULT_OK either way.
 */
package co.talvelin.dvgdi.presentation.payment;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import co.talvelin.dvgdi.databinding.ActivityPaymentProcessingBinding;
import co.talvelin.dvgdi.presentation.base.BaseActivity;

public final class PaymentProcessingActivity extends BaseActivity<ActivityPaymentProcessingBinding> {

    @Override
    public ActivityPaymentProcessingBinding getResult() {
        return ActivityPaymentProcessingBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void onRetry() {
        // The back callback is enabled from the start and is tied to this activity's lifecycle, so
        // back presses finish with a result instead of using the default back handling.
        this.bindCloseButton();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                PaymentProcessingActivity.this.finishWithResult();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    public final void bindCloseButton() {
        ActivityPaymentProcessingBinding binding = this.getBinding();
        // Nothing is bound while the binding is null, so this only takes effect after the binding
        // has been set.
        if (binding != null) {
            View continueButton = binding.btContinue;
            if (continueButton != null) {
                View button = continueButton;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        PaymentProcessingActivity.onCloseClicked$lambda$2(PaymentProcessingActivity.this, v);
                    }
                });
            }
        }
    }

    public static final void onCloseClicked$lambda$2(PaymentProcessingActivity activity, View view) {
        activity.finishWithResult();
    }

    public final void finishWithResult() {
        // -1 is Activity.RESULT_OK, which the calling screen receives once this activity finishes.
        this.setResult(-1);
        this.finish();
    }

}
