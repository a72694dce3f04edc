/*
 * Runs phone-number login in two steps. The submit button validates the number and asks the view
 * model for a code. A successful answer opens a bottom sheet where the code is typed, or filled in
 * by the SMS retriever through update(). Verifying the code saves the session and routes to the
 * next screen. Both LiveData results are observed from onRetry(). The sheet's binding, countdown
 * job and ObservableHub registration exist only while the sheet is open, and its dismiss listener
 * clears all of them.
 */
package co.talvelin.dvgdi.presentation.login

import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.app.presentation.dashboard.MainActivity
import co.talvelin.app.presentation.personal_details.PersonalDetailsActivity
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.objects.ObservableHub
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.AppUtils
import co.talvelin.dvgdi.common.utils.InputValidator
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.components.otpview.OtpTextView
import co.talvelin.dvgdi.data.remote.model.AuthenticateDto
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.databinding.ActivityLoginBinding
import co.talvelin.dvgdi.databinding.OtpBottomSheetBinding
import co.talvelin.dvgdi.presentation.categories.CategoriesActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Phone number, then the one-time code in a bottom sheet. A code read by the SMS retriever
 * (MySMSBroadcastReceiver publishes it on ObservableHub) fills the sheet's field.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>(), Observer {

    /**
     * Scoped to the activity, so a request in flight and its LiveData result survive a
     * configuration change.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Non-null only while the sheet exists; the dismiss listener sets both back to null.
     */
    private var otpSheet: BottomSheetDialog? = null
    private var otpBinding: OtpBottomSheetBinding? = null
    private var countdownJob: Job? = null
    /**
     * The number last sent for a code. The sheet label, resend and login all reuse it, so editing
     * the input field after sending does not change it.
     */
    private var mobileNumber: String = ""

    override fun getResult(): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    /**
     * Registers the observers and the submit handler; observeViewModel() must run before a request
     * is made, or its result goes unseen.
     */
    override fun onRetry() {
        observeViewModel()
        binding?.submitButton?.setOnClickListener { requestOtp() }
    }

    private fun requestOtp() {
        val number = binding?.mobileNumberInput?.text?.toString()?.trim() ?: ""
        // The when assigns the field error and also decides whether to go on. For example, ""
        // gives the empty-number message, a number that fails validation gives the invalid
        // message, and a valid number gives null, which clears an older error.
        binding?.mobileNumberLayout?.error = when {
            number.isEmpty() -> getString(R.string.mobile_number_error)
            !InputValidator.isValidPhoneNumber(number) -> getString(R.string.mobile_number_invalid_error)
            else -> null
        }
        if (binding?.mobileNumberLayout?.error != null) return
        mobileNumber = number
        viewModel.requestOtp(number)
    }

    private fun observeViewModel() {
        viewModel.otpRequestResult.observe(this) { result ->
            when (result?.status) {
                // A resend from an open sheet also posts to otpRequestResult, so the main button
                // only spins when no sheet is up.
                Status2.LOADING -> if (otpSheet?.isShowing != true) binding?.submitButton?.showLoading(binding?.root)
                Status2.SUCCESS -> {
                    binding?.submitButton?.hideLoading(binding?.root)
                    // A transport SUCCESS can still carry success = false from the server, so the
                    // body's flag decides. That case shows the server's message.
                    val dto = result.data as? BaseDTO
                    if (dto?.success == true) {
                        MessageHelper.showShortToast(this, getString(R.string.otp_sent))
                        showOtpSheet()
                    } else {
                        MessageHelper.showLongToast(this, dto?.message)
                    }
                }
                Status2.ERROR -> {
                    binding?.submitButton?.hideLoading(binding?.root)
                    MessageHelper.showLongToast(this, result.message)
                }
                else -> Unit
            }
        }
        viewModel.loginResult.observe(this) { result ->
            when (result?.status) {
                // When the sheet was dismissed, otpBinding is null and these calls do nothing.
                Status2.LOADING -> otpBinding?.btnSubmit?.showLoading(otpBinding?.rootLayout)
                Status2.SUCCESS -> {
                    otpBinding?.btnSubmit?.hideLoading(otpBinding?.rootLayout)
                    val dto = result.data as? AuthenticateDto
                    if (dto?.success == true) onLoggedIn(dto) else showOtpError(dto?.message)
                }
                Status2.ERROR -> {
                    otpBinding?.btnSubmit?.hideLoading(otpBinding?.rootLayout)
                    showOtpError(result.message)
                }
                else -> Unit
            }
        }
    }

    private fun showOtpSheet() {
        // Resend path: the sheet is already open, so only the countdown restarts instead of
        // stacking a second sheet.
        if (otpSheet?.isShowing == true) {
            startCountdown()
            return
        }
        val sheetBinding = OtpBottomSheetBinding.inflate(layoutInflater)
        otpBinding = sheetBinding
        val dialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        dialog.setContentView(sheetBinding.root)
        otpSheet = dialog

        sheetBinding.tvMobileNumber.text = mobileNumber
        sheetBinding.tvError.visibility = View.GONE
        // Dismissing is how the user goes back to change the number.
        sheetBinding.editIcon.setOnClickListener { dialog.dismiss() }
        sheetBinding.etOtp.otpListener = object : OtpTextView.OTPListener {
            // Any edit clears the error text and the field's error state set by showOtpError().
            override fun onInteractionListener() {
                sheetBinding.tvError.visibility = View.GONE
                sheetBinding.etOtp.resetState()
            }

            // A complete code is not submitted by itself; verifying needs the submit button.
            override fun onOTPComplete(otp: String) = Unit
        }
        sheetBinding.btnSubmit.setOnClickListener { verifyOtp() }
        sheetBinding.tvResendOtp.setOnClickListener { viewModel.requestOtp(mobileNumber) }
        // Stops the countdown and SMS updates, and drops the references. Later LiveData results
        // then leave the gone sheet alone.
        dialog.setOnDismissListener {
            countdownJob?.cancel()
            ObservableHub.instance.deleteObserver(this)
            otpSheet = null
            otpBinding = null
        }

        // Registers with the hub before starting the retriever, so a code that arrives quickly is
        // not missed.
        ObservableHub.instance.addObserver(this)
        AppUtils.startSmsRetriever2(this)
        dialog.show()
        startCountdown()
        sheetBinding.etOtp.requestFocusOTP()
    }

    private fun verifyOtp() {
        val otp = otpBinding?.etOtp?.otp ?: ""
        // Checked locally, so only a six-digit code reaches the server.
        if (!InputValidator.isValidSixDigitCode(otp)) {
            showOtpError(getString(R.string.otp_error))
            return
        }
        // Sent with the login as the device's ANDROID_ID, or an empty string when none is
        // available.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        viewModel.login(mobileNumber, otp, androidId)
    }

    private fun showOtpError(message: String?) {
        otpBinding?.etOtp?.showError()
        otpBinding?.tvError?.text = message ?: getString(R.string.something_went_wrong)
        otpBinding?.tvError?.visibility = View.VISIBLE
        // After an error, resend is offered only once no countdown is running.
        otpBinding?.tvResendOtp?.isEnabled = countdownJob?.isActive != true
    }

    /** Resend stays off while the countdown runs; "end" turns it back on. */
    private fun startCountdown() {
        // Cancels any earlier countdown so two collectors never write the same views.
        countdownJob?.cancel()
        // Captures this sheet's binding; with no sheet open there is nothing to count down.
        val sheetBinding = otpBinding ?: return
        sheetBinding.tvResendOtp.isEnabled = false
        sheetBinding.tvResendLbl.visibility = View.VISIBLE
        countdownJob = lifecycleScope.launch {
            viewModel.countdown().collect { remaining ->
                if (remaining == "end") {
                    sheetBinding.tvResendLbl.visibility = View.GONE
                    sheetBinding.tvResendOtp.text = getString(R.string.resend_otp)
                    sheetBinding.tvResendOtp.isEnabled = true
                } else {
                    sheetBinding.tvResendLbl.text = getString(R.string.resend_code_in)
                    sheetBinding.tvResendOtp.text = "${remaining}s"
                }
            }
        }
    }

    /** A code published by the SMS receiver (on the receiver's thread). */
    override fun update(o: Observable?, arg: Any?) {
        // Anything but a String from the hub is ignored.
        val otp = arg as? String ?: return
        // The hub may notify off the main thread, so the view is touched on the UI thread.
        runOnUiThread { otpBinding?.etOtp?.setOTP(otp) }
    }

    /**
     * Saves what the next screens read (user_token, user_token_expiry, user and, when the server
     * has one, preferred_category), then routes as the splash does: an incomplete profile goes to
     * PersonalDetailsActivity, a user without a category to CategoriesActivity, else to the
     * dashboard.
     */
    private fun onLoggedIn(dto: AuthenticateDto) {
        val data = dto.data
        data?.token?.let { AppPreferences.saveString("user_token", it) }
        AppPreferences.saveUserTokenExpiry(data?.expireTime)
        val user = data?.userDetails
        AppPreferences.saveString("user", Gson().toJson(user))
        user?.preferredCategory?.let { AppPreferences.saveString("preferred_category", Gson().toJson(it)) }
        otpSheet?.dismiss()

        // All four fields must be non-blank. For example, a user with name, email and dob but a
        // blank stateName counts as incomplete and goes to PersonalDetailsActivity with its known
        // values.
        val profileComplete = user != null && !user.name.isNullOrBlank() && !user.email.isNullOrBlank() &&
            !user.dob.isNullOrBlank() && !user.stateName.isNullOrBlank()
        val bundle = Bundle().apply { putString("from", "LoginActivity") }
        when {
            !profileComplete -> {
                bundle.putString("name", user?.name)
                bundle.putString("email", user?.email)
                bundle.putString("dob", user?.dob)
                bundle.putString("state_name", user?.stateReferenceNumber)
                bundle.putString("preferred_exams", user?.preferredExams)
                user?.preferredCategory?.let { bundle.putParcelable("preferred_category", it) }
                NavigationHelper.startActivityWithExtras(this, bundle, PersonalDetailsActivity::class.java, null)
            }
            user?.preferredCategory == null ->
                NavigationHelper.startActivityWithExtras(this, bundle, CategoriesActivity::class.java, null)
            else -> NavigationHelper.startActivityWithExtras(this, bundle, MainActivity::class.java, null)
        }
        // Finishes so Back does not return to the login screen.
        finish()
    }

    override fun onDestroy() {
        // Covers an activity destroyed while the sheet is still open, when the dismiss listener
        // may not have removed the observer.
        ObservableHub.instance.deleteObserver(this)
        super.onDestroy()
    }
}
