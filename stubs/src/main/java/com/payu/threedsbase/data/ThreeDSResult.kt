// Stand-in for PayU's 3DS 2.0 SDK (com.payu.threedsbase), which the registry does not serve: the
// outcome of a session call (code 0 = done, with data; any other code = failed, with a message).
package com.payu.threedsbase.data

class ThreeDSResult(val code: Int, val message: String?, val data: Any? = null)
