/*
 * Maps failures from network calls to Resource.Error values, and as side effects reports each
 * failure and sends the user to a recovery screen. handleException is the entry point. It stores a
 * detail string in lastErrorMessage and sends it to the error reporter, then branches on the
 * exception type; HTTP errors go to handleHttpException, which reads the server's ErrorBody.
 * buildErrorMessage turns a code into display text and runs the SSL and 401 side effects.
 * navigateToTechnicalError reads lastErrorMessage, so it must be set first, which handleException
 * does before it branches.
 */
package co.talvelin.dvgdi.common.helpers

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.AppUtils
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.data.remote.model.ErrorBody
import co.talvelin.dvgdi.presentation.TechnicalErrorActivity
import co.talvelin.dvgdi.presentation.noInternet.NoInternetActivity
import com.google.gson.Gson
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.internal.http2.StreamResetException
import org.json.JSONObject
import retrofit2.HttpException

class ResponseHandler {
    companion object {
        private var TAG = "ResponseHandler"

    }
    /**
     * Detail string of the latest failure, shared by every call on this instance and sent as
     * crash_msg to the technical error screen.
     */
    private var lastErrorMessage : String = ""

    /***
     * Builds the error message for the given network error code. A failed SSL pin check
     * shows the kill dialog and a 401 triggers the pending restart.
     */
    private fun buildErrorMessage(networkCode : Int, generalErrorMsg : String,
                                  exceptionCode : String) : String {

        // NetworkError2 codes and plain HTTP codes share one when. An unmatched code, such as the
        // Int.MAX_VALUE callers pass, gives generalErrorMsg + "- Error Code - " + exceptionCode,
        // e.g. "java.io.IOException: reset- Error Code - E7".
        return when(networkCode) {

            NetworkError2.SocketTimeOut.code -> {
                "Timeout - Error Code - $exceptionCode"
            }

            NetworkError2.SocketClosed.code -> {
                "Socket Closed - Error Code - $exceptionCode"
            }

            NetworkError2.StreamReset.code -> {
                "Stream Reset - Error Code - $exceptionCode"
            }

            NetworkError2.UnknownHost.code -> {
                "Please check your internet connection - Error Code - $exceptionCode"
            }

            // Returns an empty string, so the technical error screen the caller opens next gets no
            // message text.
            NetworkError2.SslPinVerificationFail.code -> {
                AppUtils.showKillDialog(R.string.restart_app_text)
                ""
            }

            401 -> {
                AppUtils.handlePendingRestart(MyApp.getInstance().applicationContext)
                "Your session has expired. Please login again"
            }


            404 -> {
                "Not found - Error Code - $exceptionCode"
            }

            else -> generalErrorMsg + "- Error Code - $exceptionCode"
        }
    }


    fun handleException(e: Exception, exceptionCode: String = "", navigatedFrom : String = ""): Resource<*> {

        var location = navigatedFrom
        if(location.isEmpty()) {
            // With no location from the caller, the current activity's simple name is used; with
            // no current activity the chain yields null and toString() makes it the text "null".
            location = MyApp.getInstance().currentActivity?.javaClass?.simpleName.toString()
        }
        val userInfo = AppPreferences.user?.userReferenceNumber
        // Example: code "E12", reference "R9", screen "HomeActivity" give "ErrorCode - E12 : R9 :
        // HomeActivity : <exception>"; a blank reference drops that field.
        val details = if (!userInfo.isNullOrBlank()) {
            "ErrorCode - $exceptionCode : $userInfo : $location : $e"
        } else {
            "ErrorCode - $exceptionCode : $location : $e"
        }
        lastErrorMessage = details

        // Report the error
        val customException = Throwable(details)
        // Every exception is reported here, cancellations included, before any branch runs.
        ErrorReporter.recordException2(customException)

        return when (e) {
            is HttpException -> handleHttpException(e, exceptionCode)

            is UnknownHostException -> {
                // The built text is discarded; the caller gets an empty message with code 0 while
                // the no internet screen takes over.
                buildErrorMessage(NetworkError2.UnknownHost.code, e.toString(), exceptionCode)
                navigateToNoInternet() // Navigate to no network screen
                Resource.Error("",null, 0)
            }

            is SocketException-> {

                val errorMsg = buildErrorMessage(NetworkError2.SocketClosed.code, e.toString(), exceptionCode)
                navigateToTechnicalError(errorMsg , "")
                Resource.Error(errorMsg,null, 0)
            }

            is StreamResetException-> {
                val errorMsg = buildErrorMessage(NetworkError2.StreamReset.code, e.toString(), exceptionCode)
                navigateToTechnicalError(errorMsg , "")
                Resource.Error(errorMsg, null, 0)
            }

            is SocketTimeoutException-> {

                val errorMsg = buildErrorMessage(NetworkError2.SocketTimeOut.code, e.toString(), exceptionCode)
                navigateToTechnicalError(errorMsg , "")
                Resource.Error(errorMsg,null, 0)
            }

            is SSLPeerUnverifiedException -> {

                val errorMsg =
                    buildErrorMessage(NetworkError2.SslPinVerificationFail.code, e.toString(),exceptionCode)
                navigateToTechnicalError(errorMsg , "")
                Resource.Error(errorMsg,null, 0)
            }

            is CancellationException -> {

                // Coroutine cancellation throws this type on the JVM, so a cancelled call returns
                // an error without opening any screen.
                val errorMsg =
                    buildErrorMessage(Int.MAX_VALUE, e.toString(), exceptionCode)
                Resource.Error(errorMsg,null, 0)
            }
            else -> {
                val errorMsg = buildErrorMessage(Int.MAX_VALUE, e.toString(), exceptionCode)
                navigateToTechnicalError(errorMsg , "")
                Resource.Error(errorMsg, null, 0)
            }
        }
    }

    /** The same mapping, where the caller names the screen as a tag. */
    fun handleExceptionWithTag(e: Exception, exceptionCode: String, tag: String): Resource<*> =
        handleException(e, exceptionCode, tag)

    fun handleSuccess(data: Any?): Resource<*> {
        return Resource.Success(data)
    }

    private fun handleHttpException(e: HttpException, exceptionCode : String?): Resource<*> {

        var errorMsg: String
        var errorBody : ErrorBody? = null

        try {
            // The raw body can be read only once; it passes through JSONObject before Gson, so
            // non-JSON text throws and lands in the catch below.
            errorBody = Gson().fromJson(e.response()?.errorBody()?.string()?.let { JSONObject(it) }.toString(), ErrorBody::class.java)

            AppLogger.logWarningWithTag(TAG+"3",errorBody?.requestId)
            AppLogger.logWarningWithTag(TAG+"3",errorBody?.message)
            AppLogger.logWarningWithTag(TAG+"3",errorBody?.responseCode.toString())
            errorMsg = when (e.code()) {

                400 -> {
                    // A 400 opens no screen; the server's message, or an empty string, goes back
                    // to the caller to show.
                    errorBody?.message ?: ""
                }
                404 -> {
                    "Not found - Error Code - $exceptionCode"
                        .also { navigateToTechnicalError(it, errorBody?.requestId) }
                }
                401 -> {
                    // The toast is posted to the main looper because this may run on a background
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        showServerErrorToast(errorBody)
                    }
                    AppUtils.handlePendingRestart(MyApp.getInstance().applicationContext)

                    ("Your session has expired. Please login again" + " - Error Code - $exceptionCode")
                }

                else ->{
                    (MyApp.getInstance().applicationContext.getString(R.string.something_went_wrong) + " - Error Code - $exceptionCode")
                        .also { navigateToTechnicalError(it, errorBody?.requestId) }
                }
            }
        } catch (e: Exception) {
            // Any failure above ends here; if parsing threw, errorBody is still null, so the
            // result's code is null too.
            errorMsg = MyApp.getInstance().applicationContext.getString(R.string.something_went_wrong)
            AppLogger.logWarningWithTag(TAG+"3",errorBody?.responseCode.toString())
            AppLogger.logWarningWithTag(TAG+"3",errorMsg)

            navigateToTechnicalError(errorMsg , errorBody?.requestId)
            return Resource.Error(errorMsg, null ,errorBody?.responseCode ?: null)
        }

        return Resource.Error(errorMsg, null, errorBody?.responseCode ?: null)
    }


    private fun showServerErrorToast(errorBody: ErrorBody?) {
        MessageHelper.showLongToast(MyApp.getInstance().applicationContext, errorBody?.message ?: "")
    }

    private fun navigateToNoInternet() {
        // Clearing the task leaves the no internet screen as the only activity.
        NavigationHelper.startActivityWithExtras(MyApp.getInstance().currentActivity, null, NoInternetActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    }

    private fun navigateToTechnicalError(errorMsg : String, requestID : String?) {
        AppLogger.logInfoWithTag("requestId: ", requestID)

        val bundle = Bundle().apply {
            putString("error_msg", errorMsg)
            // The key is added only when the id has text, so the screen never receives a blank
            // request id.
            if (!requestID.isNullOrBlank()) {
                putString("error_code", requestID)
            }
            putString("crash_msg", lastErrorMessage)
        }

        // If a technical error screen is already in the task, CLEAR_TOP closes the screens above
        // it instead of stacking another.
        NavigationHelper.startActivityWithExtras(MyApp.getInstance().currentActivity, bundle, TechnicalErrorActivity::class.java, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
