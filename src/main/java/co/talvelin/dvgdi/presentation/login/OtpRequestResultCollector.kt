/*
 * Forwards each Resource from the OTP request flow into _otpRequestResult with postValue; values
 * posted before the main thread runs collapse to the latest.
 */
package co.talvelin.dvgdi.presentation.login

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

class OtpRequestResultCollector (
    private val viewModel: LoginViewModel
    ) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        postResult(value)
    }

    private suspend fun postResult(value: Resource<*>) {
        viewModel._otpRequestResult.postValue(value)
    }

}
