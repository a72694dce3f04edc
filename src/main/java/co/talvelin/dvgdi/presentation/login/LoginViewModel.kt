/*
 * Runs a two-step phone login: requestOtp sends the mobile number through RegisterUseCase, then
 * login sends number, OTP, client id and androidId through LoginUseCase. Each result flow is
 * collected by a collector that posts every Resource into the matching LiveData.
 */
package co.talvelin.dvgdi.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.app.domain.use_cases.login.LoginUseCase
import co.talvelin.app.domain.use_cases.login.RegisterUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginViewModel(
    private val requestOtpUseCase: RegisterUseCase,
    private val verifyOtpUseCase: LoginUseCase
) : BaseViewModel() {

    /**
     * Internal so OtpRequestResultCollector can post into it; the UI reads the read-only
     * otpRequestResult.
     */
    internal var _otpRequestResult = MutableLiveData<Resource<*>>()
    val otpRequestResult: LiveData<Resource<*>> get() = _otpRequestResult

    fun requestOtp(mobileNumber: String) {
        // Each call launches a separate coroutine, so repeated calls overlap and all post into one
        // LiveData.
        launch {
            requestOtpUseCase.register(
                hashMapOf<String, Any>("mobile_number" to mobileNumber)
            ).collect(OtpRequestResultCollector(this@LoginViewModel))
        }
    }

    internal val _loginResult = MutableLiveData<Resource<*>>()
    val loginResult: LiveData<Resource<*>> get() = _loginResult

    fun login(mobileNumber: String, otp: String, androidId: String) {
        launch {
            verifyOtpUseCase.login(
                hashMapOf<String, Any>(
                    "mobile_number" to mobileNumber,
                    "otp" to otp,
                    "client_id" to "YOUR_CLIENT_ID",
                    "android_id" to androidId
                )
            ).collect(LoginResultCollector(this@LoginViewModel))
        }
    }

    // Emits the remaining seconds once per second, then "end".
    fun countdown(): Flow<String> = flow {
        // "60" goes out immediately, "1" after about 59 seconds, and "end" after about 60; each
        // collector gets its own timer.
        var remainingTime = 60

        while (remainingTime > 0) {
            emit("$remainingTime")

            delay(1000L)

            remainingTime--
        }

        emit("end")
    }

}
