// Stand-in for a PayU base model (com.payu.base.models) that the served payu-checkout-pro-base 1.7.0
// does not have (the SDK's internal settings).
package com.payu.base.models

class InternalConfig
