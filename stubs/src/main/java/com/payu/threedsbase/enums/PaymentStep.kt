// Stand-in for PayU's 3DS 2.0 SDK (com.payu.threedsbase / com.payu.threedsui), which the registry
// does not serve (payu-checkout-pro 1.8.0 lacks it): the steps of a 3DS payment.
package com.payu.threedsbase.enums

enum class PaymentStep {
    BinInfo, InitiatePayment, AuthorizePayment, AuthenticatePayment, ChallengeFlow
}
