// Stand-in for PayU's 3DS 2.0 SDK (com.payu.threedsbase / com.payu.threedsui), which the registry
// does not serve (payu-checkout-pro 1.8.0 lacks it): the result of each payment step.
package com.payu.threedsbase.interfaces.listeners

interface PaymentListener {
    fun requestBinInfo(params: HashMap<String, Any?>, listener: ResponseListener)
    fun onError(code: Int, message: String?)
    fun onSuccess(data: Any?)
}
