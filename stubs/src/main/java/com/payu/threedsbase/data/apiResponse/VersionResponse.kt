// Stand-in for PayU's 3DS 2.0 SDK (com.payu.threedsbase / com.payu.threedsui), which the registry
// does not serve (payu-checkout-pro 1.8.0 lacks it): the 3DS version the card's BIN supports.
package com.payu.threedsbase.data.apiResponse

class VersionResponse(val version: String? = null)
