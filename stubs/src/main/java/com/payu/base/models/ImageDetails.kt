// Stand-in for a PayU base model (com.payu.base.models) that the served payu-checkout-pro-base 1.7.0
// does not have (an issuer image).
package com.payu.base.models

class ImageDetails
