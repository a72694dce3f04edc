package co.talvelin.dvgdi.presentation.payment.fragments

import androidx.viewbinding.ViewBinding

/**
 * Base of the UPI collect section (UpiPaymentFragment). Hilt_PaymentConfirmFragment injects it;
 * the subclass creates its binding in createBinding(), which BaseFragment2 gets through getResult().
 */
abstract class PaymentConfirmFragment<T : ViewBinding> : Hilt_PaymentConfirmFragment<T>() {

    abstract fun createBinding(): T

    override fun getResult(): Any? = createBinding()
}
