// Stand-in for PayU's 3DS 2.0 SDK (com.payu.threedsbase / com.payu.threedsui), which the registry
// does not serve (payu-checkout-pro 1.8.0 lacks it): the answer to a request the SDK hands to the app (BIN information).
package com.payu.threedsbase.interfaces.listeners

interface ResponseListener
