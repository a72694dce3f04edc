// Stand-in for PayU's 3DS 2.0 SDK (com.payu.threedsbase / com.payu.threedsui), which the registry
// does not serve (payu-checkout-pro 1.8.0 lacks it): how the issuer authenticates a transaction.
package com.payu.threedsbase.enums

enum class TransactionType(val value: String) {
    Frictionless("frictionless"), Challenge("challenge")
}
