// Stand-in for PayU's 3DS 2.0 SDK (com.payu.threedsbase), which the registry does not serve: the
// parameters of the payment being authenticated.
package com.payu.threedsbase.data

class ThreeDSPaymentParams {
    private var threeDSVersion: String? = null

    fun setThreeDSVersion(version: String?) {
        threeDSVersion = version
    }

    fun getThreeDSVersion(): String? = threeDSVersion
}
