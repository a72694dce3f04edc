// Stand-in for the Cashfree PG SDK (com.cashfree.pg), which the registry does not serve. No payment
// can be made here: doPayment answers, on the main thread, through the registered callback that
// the payment was cancelled (onPaymentFailure). Only a test's own call (answerPaidForTest) makes
// the next doPayment answer onPaymentVerify, after which the app asks its server, which decides.
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public final class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();

    private CFCheckoutResponseCallback callback;
    private boolean answerPaid;

    private CFPaymentGatewayService() {
    }

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) throws CFException {
        if (callback == null) {
            throw new CFException("callback missing");
        }
        this.callback = callback;
    }

    /** For tests: the next doPayment reports the order as paid (onPaymentVerify). */
    public void answerPaidForTest() {
        answerPaid = true;
    }

    public void doPayment(Context context, CFDropCheckoutPayment payment) throws CFException {
        if (callback == null) {
            throw new CFException("setCheckoutCallback must be called first");
        }
        CFCheckoutResponseCallback target = callback;
        String orderId = payment.getSession().getOrderId();
        boolean paid = answerPaid;
        answerPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                target.onPaymentVerify(orderId);
            } else {
                target.onPaymentFailure(new CFErrorResponse("FAILED", "Payment cancelled by user", "action_cancelled", "request_failed"), orderId);
            }
        });
    }
}
