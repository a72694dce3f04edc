package co.talvelin.dvgdi.presentation.payment.fragments

import androidx.viewbinding.ViewBinding

/**
 * Base of the UPI apps section (UpiAppsFragment). Hilt_PaymentDetailsFragment injects it, and the
 * subclass supplies its binding through getResult() and its setup through onRetry().
 */
abstract class PaymentDetailsFragment<T : ViewBinding> : Hilt_PaymentDetailsFragment<T>()
