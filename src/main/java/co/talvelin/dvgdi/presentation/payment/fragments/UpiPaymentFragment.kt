/*
 * Runs the UPI collect step of a payment screen hosted by PaymentDetailsActivity: the user types a
 * UPI id, it is looked up and then added to a list of saved ids, one saved id is selected, and a
 * pay click asks UpiCollectViewModel to start a collect payment. onRetry must run first, because
 * it installs the PaymentVpaAdapter that later code casts to, then reads the arguments, wires
 * listeners and observers, and fetches the saved ids. The verify/add button's label drives a
 * two-step flow: Verify calls lookupVpa, whose result switches the label to Add, and Add calls
 * verifyVpa, whose result adds the id to the list. A successful payment start opens
 * UPIPaymentWaitingActivity through upiLauncher, and an OK result from it is copied onto the host,
 * which is then finished.
 */
package co.talvelin.dvgdi.presentation.payment.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AnimationHelper
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppUtils
import co.talvelin.dvgdi.common.utils.InputMethodHelper
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.GetVPADTO
import co.talvelin.dvgdi.data.remote.model.InitiatePaymentDTO
import co.talvelin.dvgdi.data.remote.model.SaveVPADTO
import co.talvelin.dvgdi.data.remote.model.VerifyVPADTO
import co.talvelin.dvgdi.databinding.FragmentPaymentModeUPICollectBinding
import co.talvelin.dvgdi.databinding.PaymentDetailsBinding
import co.talvelin.dvgdi.presentation.components.LoadingButton
import co.talvelin.dvgdi.presentation.payment.PaymentDetailsActivity
import co.talvelin.dvgdi.presentation.payment.UPIPaymentWaitingActivity
import co.talvelin.dvgdi.presentation.payment.UpiCollectViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * UPI COLLECT payment mode fragment.
 */
class UpiPaymentFragment :
    PaymentConfirmFragment<FragmentPaymentModeUPICollectBinding>(),
    View.OnClickListener {

    /**
     * Starts at 0.0 and is overwritten by the "SURCHARGE" argument and again by the surcharge in a
     * successful initiate response; it is added to the host's amount wherever the pay button text
     * is built.
     */
    private var surchargeAmount: Double? = 0.0
    /**
     * Payable amount from the "PAYMENT_AMOUNT" argument, distinct from the host's totalAmount; a
     * pay click rejects a host amount above it, and submitPayment copies it into pendingAmount.
     */
    private var totalAmount: Double? = 0.0
    /**
     * Compared case-insensitively with "cashfree" to pick the Add label and icon over the plain
     * Verify label; it is sent to initiateUpiCollect, or an empty string if null.
     */
    private var partnerName: String? = null
    /**
     * Forwarded unchanged to the waiting activity as the "tab_name" extra.
     */
    private var tabName: String? = null

    /**
     * Last non-null initiate response; handleInitiatePayment sets it before calling
     * launchUpiWaitingActivity, which reads the payment reference number from it.
     */
    private var paymentResponse: InitiatePaymentDTO? = null
    /**
     * Set from totalAmount in submitPayment; sent as the collect amount and, as a string, as the
     * waiting activity's "amount" extra.
     */
    private var pendingAmount: Double? = 0.0

    /**
     * Renames the generated getter on the JVM so it does not clash with the explicit
     * getViewModel() function below, which has the same JVM signature.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: UpiCollectViewModel by viewModels()

    /**
     * Public accessor for the delegated view model; the click and submit paths reach the view
     * model through it.
     */
    fun getViewModel(): UpiCollectViewModel = viewModel

    // Launcher for UPIPaymentWaitingActivity; its result is handled in handleActivityResult.
    private val upiLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Inflates the layout binding from the fragment's layoutInflater with no parent view.
     */
    override fun createBinding(): FragmentPaymentModeUPICollectBinding =
        FragmentPaymentModeUPICollectBinding.inflate(layoutInflater)

    /**
     * Bundle.getDouble gives 0.0 for a missing key and getString gives null, so with no arguments
     * the amounts stay 0.0 and the strings stay null.
     */
    private fun readArguments() {
        arguments?.let {
            surchargeAmount = it.getDouble("SURCHARGE")
            totalAmount = it.getDouble("PAYMENT_AMOUNT")
            partnerName = it.getString("PARTNER")
            tabName = it.getString("tab_name")
        }
    }

    /**
     * Undoes showLoadingLayout: hides the spinner, shows the verify/add button again and
     * re-enables this fragment's views and the host's views. The cast requires the host to be
     * PaymentDetailsActivity and throws otherwise.
     */
    private fun showContentLayout() {
        binding?.progress?.visibility = View.GONE
        binding?.tvVerifyPayment?.visibility = View.VISIBLE
        binding?.root?.let { ViewUtils2.setEnabledRecursively(it, true) }
        val parentActivity = requireActivity() as PaymentDetailsActivity
        (parentActivity.binding as PaymentDetailsBinding?)?.root?.let {
            ViewUtils2.setEnabledRecursively(it, true)
        }
    }

    /**
     * A result other than RESULT_OK only re-enables the pay button, so the user stays on this
     * screen and can pay again.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            setPayButtonLoading(true)
            return
        }

        activity?.let { activity ->
            val resultCode = result.resultCode
            // A fresh Intent carries only the "from" and "tab_name" extras from the waiting
            // activity's result; any other extras are dropped before the host returns its result.
            val data = Intent().apply {
                putExtra("from", result.data?.getStringExtra("from"))
                putExtra("tab_name", result.data?.getStringExtra("tab_name"))
            }
            // The host returns the same result code it received, which is RESULT_OK on this path.
            activity.setResult(resultCode, data)
        }
        // Finishes the host activity after passing the result on; the safe call makes this a no-op
        // when the fragment is detached.
        activity?.finish()
    }

    /**
     * The root view, the verify/add button and the pay button all report to onClick, which picks
     * the action from the clicked view's id.
     */
    private fun bindListeners() {
        binding?.rootView?.setOnClickListener(this)
        binding?.tvVerifyPayment?.let { ViewUtils2.setDebouncedClickListener(it, this) }
        binding?.btPayNow?.let { ViewUtils2.setDebouncedClickListener(it, this) }

        // Any edit hides the error text that onClick shows for an empty, invalid or duplicate UPI
        // id.
        binding?.etEnterUpi?.let { edit ->
            ViewUtils2.addOnTextChangedListener(edit) {
                binding?.tvError?.visibility = View.GONE
            }
        }

        // Keeps the button label in step with the input. When the field is cleared, or when the
        // label is blank or reads Add, the verified name is hidden and the label is reset.
        // Cashfree partners get Add with its icon; all others get Verify with no icon.
        binding?.etEnterUpi?.let { edit ->
            ViewUtils2.addAfterTextChangedListener(edit) { text: String ->
                if (text.isEmpty()) {
                    binding?.gpVerifiedDetail?.visibility = View.GONE
                    if (partnerName.equals("cashfree", ignoreCase = true)) {
                        binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.payment_add_icon, 0, 0, 0
                        )
                        binding?.tvVerifyPayment?.text = resources.getString(R.string.add)
                    } else {
                        binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        binding?.tvVerifyPayment?.text = resources.getString(R.string.verify)
                    }
                } else if (binding?.tvVerifyPayment?.text.isNullOrBlank() ||
                    binding?.tvVerifyPayment?.text.toString() == resources.getString(R.string.add)
                ) {
                    // Editing after a successful lookup ends up here because the label reads Add.
                    // For non-cashfree partners the label drops back to Verify, so the changed id
                    // has to be looked up again before it can be added.
                    binding?.gpVerifiedDetail?.visibility = View.GONE
                    if (partnerName.equals("cashfree", ignoreCase = true)) {
                        binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.payment_add_icon, 0, 0, 0
                        )
                        binding?.tvVerifyPayment?.text = resources.getString(R.string.add)
                    } else {
                        binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        binding?.tvVerifyPayment?.text = resources.getString(R.string.verify)
                    }
                }
            }
        }
    }

    // -------- Initiate payment flow --------

    private fun handleInitiatePayment(response: InitiatePaymentDTO?) {
        // Handles the upiCollectState success. Every path first re-enables the pay button and
        // stops its spinner; only responseCode 0 continues to the waiting screen.
        setPayButtonLoading(true)
        binding?.btPayNow?.hideLoading(binding?.root)

        if (response != null) {
            paymentResponse = response
            // Code 0 is success, 401 goes to the app's restart handling, and 400 or any other code
            // only shows the server message.
            when (response.responseCode) {
                0 -> {
                    val parentActivity = requireActivity() as PaymentDetailsActivity
                    // The base amount is the charged amount minus the surcharge. For example,
                    // amount 105.0 and surcharge 5.0 give 100.0. A missing amount passes null, and
                    // a missing surcharge counts as 0.0.
                    parentActivity.updateBaseAmount(
                        response.data
                            ?.payment
                            ?.amount
                            ?.minus(
                                response.data?.payment?.surchargeAmount ?: 0.0,
                            ),
                    )

                    // The !! operators throw if a code 0 response has no data or no payment. The
                    // stored amount is then rebuilt as surcharge plus the host's totalAmount: a
                    // surcharge of 5.0 and a host amount of 100.0 give 105.0. A null surcharge
                    // gives a null amount.
                    surchargeAmount = response.data!!.payment!!.surchargeAmount
                    response.data!!.payment!!.amount =
                        surchargeAmount?.plus((requireActivity() as PaymentDetailsActivity).totalAmount)
                    // The receipt mode is set to "UPI_INTENT" here, so the check below passes and
                    // the waiting activity is launched.
                    response.data!!.payment!!.paymentReceiptMode = "UPI_INTENT"

                    if (response.data!!.payment!!.paymentReceiptMode == "UPI_INTENT") {
                        launchUpiWaitingActivity()
                    }
                }
                401 -> {
                    // With an attached activity, a 401 is handed to AppUtils.handlePendingRestart
                    // and no toast is shown.
                    activity?.let { AppUtils.handlePendingRestart(it) } ?: run {
                        setPayButtonLoading(true)
                        MessageHelper.showLongToast(requireActivity(), response.message)
                    }
                }
                400 -> {
                    setPayButtonLoading(true)
                    MessageHelper.showLongToast(requireActivity(), response.message)
                }
                else -> {
                    MessageHelper.showLongToast(requireActivity(), response.message)
                    setPayButtonLoading(true)
                }
            }
        } else {
            setPayButtonLoading(true)
            MessageHelper.showLongToast(requireActivity(), response?.message)
        }
    }

    /**
     * Observes four LiveData streams with the fragment as lifecycle owner. Each handles only
     * SUCCESS and ERROR and ignores other statuses. paymentModeState carries the saved id list,
     * vpaVerifyState the Add (save) result, vpaLookupState the Verify (lookup) result, and
     * upiCollectState the payment start.
     */
    private fun observeViewModel() {
        viewModel.paymentModeState.observe(this) { state ->
            state?.let {
                when (it.status) {
                    Status2.SUCCESS -> handleGetVpaResponse(it.data as GetVPADTO?)
                    // An error while fetching the saved ids only shows a toast, because the fetch
                    // never entered the loading layout.
                    Status2.ERROR -> MessageHelper.showLongToast(requireActivity(), it.message)
                    else -> {}
                }
            }
        }
        viewModel.vpaVerifyState.observe(this) { state ->
            state?.let {
                when (it.status) {
                    Status2.SUCCESS -> handleSaveVpaResponse(it.data as SaveVPADTO?)
                    Status2.ERROR -> {
                        // Errors after an Add or Verify click must call showContentLayout;
                        // otherwise the views disabled by showLoadingLayout stay disabled.
                        showContentLayout()
                        MessageHelper.showLongToast(requireActivity(), it.message)
                    }
                    else -> {}
                }
            }
        }
        viewModel.vpaLookupState.observe(this) { state ->
            state?.let {
                when (it.status) {
                    Status2.SUCCESS -> handleVerifyVpaResponse(it.data as VerifyVPADTO?)
                    Status2.ERROR -> {
                        showContentLayout()
                        MessageHelper.showLongToast(requireActivity(), it.message)
                    }
                    else -> {}
                }
            }
        }
        viewModel.upiCollectState.observe(this) { state ->
            state?.let {
                when (it.status) {
                    Status2.SUCCESS -> handleInitiatePayment(it.data as InitiatePaymentDTO?)
                    // On a failed payment start, the pay button's spinner is stopped and the
                    // host's views are enabled again.
                    Status2.ERROR -> {
                        MessageHelper.showLongToast(requireActivity(), it.message)
                        binding?.btPayNow?.hideLoading(binding?.root)
                        (requireActivity() as PaymentDetailsActivity).binding?.root?.let { root ->
                            ViewUtils2.setEnabledRecursively(root, true)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Swaps the verify/add button for a spinner and disables this fragment's views and the host's
     * views while a lookup or save is running. Every success and error path of those calls
     * restores them with showContentLayout.
     */
    private fun showLoadingLayout() {
        binding?.tvVerifyPayment?.visibility = View.GONE
        binding?.progress?.visibility = View.VISIBLE
        binding?.root?.let { ViewUtils2.setEnabledRecursively(it, false) }
        (requireActivity() as PaymentDetailsActivity).binding?.root?.let {
            ViewUtils2.setEnabledRecursively(it, false)
        }
    }

    /**
     * Builds the waiting screen's extras from paymentResponse, pendingAmount, the arguments and
     * the host. The amount is Double.toString of pendingAmount, so 100.0 is sent as "100.0", and
     * product_type is copied from the host's launching intent.
     */
    fun launchUpiWaitingActivity() {
        val bundle = Bundle().apply {
            putBoolean("isUPIPayment", true)
            putString(
                "payment_reference_number",
                paymentResponse?.data?.payment?.paymentReferenceNumber,
            )
            putString("amount", pendingAmount.toString())
            // "from" is copied only when the arguments carry it, so the waiting activity gets no
            // "from" key otherwise.
            if (arguments?.getString("from") != null) {
                putString("from", arguments?.getString("from"))
            }
            putString(
                "ORDER_REF_NO",
                (requireActivity() as PaymentDetailsActivity).orderReferenceNumber,
            )
            putString("tab_name", tabName)
            putString(
                "product_type",
                activity?.intent?.getStringExtra("product_type"),
            )
        }

        // "upi_id" is added only when the list's adapter is a PaymentVpaAdapter that has items and
        // a non-blank selected id.
        if (binding?.rvSavedUpis?.adapter != null) {
            if ((binding?.rvSavedUpis?.adapter as? PaymentVpaAdapter)?.itemCount ?: 0 > 0) {
                if (!(binding?.rvSavedUpis?.adapter as? PaymentVpaAdapter)?.getSelectedVpa().isNullOrBlank()) {
                    bundle.putString(
                        "upi_id",
                        (binding?.rvSavedUpis?.adapter as? PaymentVpaAdapter)?.getSelectedVpa() ?: "",
                    )
                }
            }
        }

        // Launching through upiLauncher routes the waiting activity's result to
        // handleActivityResult.
        NavigationHelper.launchActivityForResult(
            upiLauncher,
            activity,
            bundle,
            UPIPaymentWaitingActivity::class.java,
            null,
        )

        // Collapses the section right after launching, which clears the typed id and every
        // selection.
        resetUpiSection()

        // When opened with "from", the host is given an OK result carrying that extra straight
        // away. handleActivityResult replaces it if the waiting activity returns OK.
        if (arguments?.getString("from") != null) {
            val parentActivity = requireActivity() as PaymentDetailsActivity
            parentActivity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("from", arguments?.getString("from"))
                },
            )
        }
    }

    /**
     * Expands or collapses the UPI section; a [visibility] of [View.GONE] collapses it.
     */
    fun toggleUpiCollectSection(visibility: Int) {
        // Collapsing hides the input, the saved list, the verified name and the pay button, and
        // clears the typed text. Clearing the text also fires the after-text listener. The label
        // is reset per partner, the fee label is hidden, and setVpaSelected(false, 0) clears every
        // selection when the list is not empty.
        if (visibility == View.GONE) {
            binding?.clEdit?.visibility = View.GONE
            binding?.gpSavedUpi?.visibility = View.GONE
            binding?.gpVerifiedDetail?.visibility = View.GONE
            binding?.btPayNow?.visibility = View.GONE
            binding?.etEnterUpi?.setText("")
            if (partnerName.equals("cashfree", ignoreCase = true)) {
                binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.payment_add_icon, 0, 0, 0
                )
                binding?.tvVerifyPayment?.text = resources.getString(R.string.add)
            } else {
                binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding?.tvVerifyPayment?.text = resources.getString(R.string.verify)
            }
            binding?.tvLblFlatFee?.visibility = View.GONE
            setVpaSelected(false, 0)
        } else {
            // Any value other than GONE expands the section: the input area is shown and the
            // header arrow points up. The saved list and pay button appear only when there are
            // saved ids.
            binding?.clEdit?.visibility = View.VISIBLE
            if (partnerName.equals("cashfree", ignoreCase = true)) {
                binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.payment_add_icon, 0, 0, 0
                )
            } else {
                binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            binding?.tvVpaId?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_square_up, 0
            )
            binding?.gpSavedUpi?.visibility = View.GONE
            binding?.tvLblFlatFee?.visibility = View.VISIBLE

            if (binding?.rvSavedUpis?.adapter != null) {
                // Hard cast: this throws if the list's adapter is anything but a
                // PaymentVpaAdapter, which onRetry installs.
                val adapterCount = (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).itemCount
                if (adapterCount > 0) {
                    // With saved ids present, a leftover verified name and typed id are cleared
                    // and the input is hidden. The first saved id is then selected and the pay
                    // button shows the amount plus surcharge.
                    if (!binding?.tvVerifiedUserName?.text.isNullOrBlank()) {
                        binding?.tvVerifiedUserName?.setText("")
                        binding?.gpVerifiedDetail?.visibility = View.GONE
                    }
                    if (!binding?.etEnterUpi?.text.isNullOrBlank()) {
                        binding?.etEnterUpi?.setText("")
                        binding?.etEnterUpi?.visibility = View.GONE
                        binding?.tvVerifyPayment?.visibility = View.GONE
                    }
                    setVpaSelected(true, 0)
                    binding?.gpSavedUpi?.visibility = View.VISIBLE
                    updatePayButtonText(
                        (requireActivity() as PaymentDetailsActivity).totalAmount,
                        surchargeAmount ?: 0.0,
                    )
                }
            }
        }
    }

    /**
     * Must run before the other members: the empty PaymentVpaAdapter is installed first because
     * handleGetVpaResponse and several click paths hard-cast the adapter. fetchPaymentMode then
     * triggers paymentModeState, which fills the list. With no activity, the adapter is left null.
     */
    override fun onRetry() {
        binding?.rvSavedUpis?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.rvSavedUpis?.setHasFixedSize(false)
        binding?.rvSavedUpis?.adapter = activity?.let { PaymentVpaAdapter(it, ArrayList()) }
        readArguments()
        bindListeners()
        observeViewModel()
        viewModel.fetchPaymentMode()
    }

    /**
     * Builds the text as the uppercased pay string, a space, the rupees icon and the sum to two
     * decimals; 100.0 and 5.5 end in "105.50". Locale.US keeps a dot as the decimal separator, and
     * the button is made visible.
     */
    fun updatePayButtonText(totalAmount: Double, surCharge: Double) {
        var button = (
            "${resources.getString(R.string.pay).uppercase(Locale.US)} " +
                resources.getString(R.string.rupees_icon) +
                String.format(Locale.US, "%.2f", totalAmount + surCharge)
            )
        binding?.btPayNow?.setText(button)
        binding?.btPayNow?.visibility = View.VISIBLE
    }

    /**
     * The fee label appears only when surchargeAmount is not 0.0; a surcharge of 2.0 reads as the
     * rupees icon, "2.00", a space and the fees message. A surcharge of exactly 0.0 clears and
     * hides the label.
     */
    fun updatePaymentLabels() {
        if (surchargeAmount != 0.0) {
            binding?.tvLblFlatFee?.text = ""
            binding?.tvLblFlatFee?.let {
                it.append(
                    resources.getString(R.string.rupees_icon) +
                        String.format(Locale.US, "%.2f", surchargeAmount) +
                        " " +
                        getString(R.string.fees_will_be_applied_msg),
                )
            }
            binding?.tvLblFlatFee?.visibility = View.VISIBLE
        } else {
            binding?.tvLblFlatFee?.text = ""
            binding?.tvLblFlatFee?.visibility = View.GONE
        }

        // The button is given the pay text, then a display text holding the amount, and finally
        // setText with the full pay and amount string, which is the last text set on it.
        binding?.btPayNow?.setText(resources.getString(R.string.pay).uppercase(Locale.US))
        binding?.btPayNow?.setDisplayText(
            " " +
                resources.getString(R.string.rupees_icon) +
                String.format(
                    Locale.US,
                    "%.2f",
                    (requireActivity() as PaymentDetailsActivity).totalAmount + (surchargeAmount ?: 0.0),
                ),
        )

        val payButtonText =
            "${resources.getString(R.string.pay).uppercase(Locale.US)} " +
                resources.getString(R.string.rupees_icon) +
                String.format(
                    Locale.US,
                    "%.2f",
                    (requireActivity() as PaymentDetailsActivity).totalAmount + (surchargeAmount ?: 0.0),
                )
        binding?.btPayNow?.setText(payButtonText)
    }

    /**
     * Handles the result of an Add click (verifyVpa). The content layout is restored first, and
     * the button icon is cleared whatever the response says.
     */
    private fun handleSaveVpaResponse(response: SaveVPADTO?) {
        showContentLayout()
        binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        if (response != null) {
            when (response.responseCode) {
                0 -> {
                    val verifiedVpaObj = response.data?.vpa

                    // A code 0 response with a blank id only shows the server message, through the
                    // else branch below.
                    if (!verifiedVpaObj?.vpa.isNullOrBlank()) {
                        var isVpaExist = false
                        if ((binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).itemCount > 0) {
                            (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).let { adapter ->
                                for (i in 0 until adapter.itemCount) {
                                    // Duplicate check by exact, case-sensitive content match
                                    // against each saved id. The !! throws if a saved entry has a
                                    // null id. A match shows two toasts and adds nothing.
                                    if (adapter.getVpas()[i].vpa!!.contentEquals(verifiedVpaObj?.vpa)) {
                                        isVpaExist = true

                                        if (binding != null && binding?.rootView != null) {
                                            MessageHelper.showLongToast(
                                                requireActivity(),
                                                "VPA already added",
                                            )
                                        }
                                        MessageHelper.showLongToast(requireActivity(), response.message)
                                        break
                                    }
                                }
                            }
                        }

                        // No duplicate: existing entries are unselected, the input is cleared, the
                        // label is reset per partner, and the new id is appended already selected.
                        if (!isVpaExist) {
                            // When no duplicate is found, every existing entry ends unselected
                            // before the new one is added as selected.
                            (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).let { adapter ->
                                for (i in 0 until adapter.itemCount) {
                                    adapter.getVpas()[i].isSelected = false
                                }
                            }
                            // Wrapped in a one-element list because addVpas takes a list.
                            val arrayList = ArrayList<SaveVPADTO.Data.Vpa>()
                            binding?.etEnterUpi?.setText("")

                            if (partnerName.equals("cashfree", ignoreCase = true)) {
                                binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.payment_add_icon, 0, 0, 0
                                )
                                binding?.tvVerifyPayment?.text = resources.getString(R.string.add)
                            } else {
                                binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                                binding?.tvVerifyPayment?.text = resources.getString(R.string.verify)
                            }

                            verifiedVpaObj?.isSelected = true
                            // The !! cannot fail here, because a non-blank verifiedVpaObj?.vpa
                            // already proves verifiedVpaObj is non-null.
                            arrayList.add(verifiedVpaObj!!)

                            (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).addVpas(arrayList)
                            binding?.gpVerifiedDetail?.visibility = View.GONE
                            binding?.gpSavedUpi?.visibility = View.VISIBLE

                            // Same pay text as updatePayButtonText. The cast uses activity
                            // directly, so it throws if the fragment is detached.
                            var payButtonText =
                                resources.getString(R.string.pay).uppercase(Locale.ROOT) +
                                    " " +
                                    resources.getString(R.string.rupees_icon) +
                                    String.format(
                                        Locale.US,
                                        "%.2f",
                                        (activity as PaymentDetailsActivity).totalAmount +
                                            (surchargeAmount ?: 0.0),
                                    )
                            binding?.btPayNow?.setText(payButtonText)
                            binding?.btPayNow?.visibility = View.VISIBLE
                        }
                    } else {
                        MessageHelper.showLongToast(requireActivity(), response.message)
                    }
                }
                // A 401 on save goes to the restart handling when an activity is attached.
                401 -> {
                    activity?.let { AppUtils.handlePendingRestart(it) } ?: run {
                        MessageHelper.showLongToast(requireActivity(), response.message)
                    }
                }
                else -> {
                    MessageHelper.showLongToast(requireActivity(), response.message)
                }
            }
        } else {
            MessageHelper.showLongToast(requireActivity(), response?.message)
        }
    }

    /**
     * Handles the saved id list. On code 0 the server list is reversed in place, so [a, b, c]
     * becomes [c, b, a] with c selected. It then replaces the adapter's items through setVpas. A
     * null or empty list returns early and leaves the adapter untouched.
     */
    private fun handleGetVpaResponse(vpaResponse: GetVPADTO?) {
        vpaResponse?.let { savedVpa ->
            when (savedVpa.responseCode) {
                0 -> {
                    // Clearing the input fires the after-text listener first; the label is then
                    // set to Verify.
                    binding?.etEnterUpi?.setText("")
                    binding?.tvVerifyPayment?.text = resources.getString(R.string.verify)

                    val arrayList = savedVpa.data?.vpa
                    arrayList?.reverse()

                    if (arrayList.isNullOrEmpty()) {
                        return
                    } else {
                        // Old entries are unselected before being replaced, and the first entry of
                        // the new list is marked selected before it reaches the adapter.
                        if ((binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).itemCount > 0) {
                            (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).let {
                                for (i in 0 until it.itemCount) {
                                    it.getVpas()[i].isSelected = false
                                }
                            }
                        }
                        arrayList.get(0).isSelected = true
                        (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).setVpas(arrayList)
                        binding?.gpVerifiedDetail?.visibility = View.GONE
                    }
                }
                401 -> {
                    activity?.let { AppUtils.handlePendingRestart(it) }
                }
                else -> {
                    MessageHelper.showLongToast(requireActivity(), savedVpa.message)
                }
            }
        } ?: run {
            MessageHelper.showLongToast(requireActivity(), vpaResponse?.message)
        }
    }

    /**
     * Handles the result of a Verify click (lookupVpa). On code 0 the verified name is shown, or
     * the generic verified string when the name is blank. The label switches to Add, so the next
     * click on it saves the id through verifyVpa.
     */
    private fun handleVerifyVpaResponse(response: VerifyVPADTO?) {
        showContentLayout()
        response?.let { verified ->
            when (verified.responseCode) {
                0 -> {
                    if (!verified.data?.vpa?.verifiedName.isNullOrBlank()) {
                        binding?.gpVerifiedDetail?.visibility = View.VISIBLE
                        binding?.tvVerifiedUserName?.setText(verified.data?.vpa?.verifiedName)
                        binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.payment_add_icon, 0, 0, 0
                        )
                        binding?.tvVerifyPayment?.text = resources.getString(R.string.add)
                    } else {
                        binding?.tvVerifyPayment?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.payment_add_icon, 0, 0, 0
                        )
                        binding?.gpVerifiedDetail?.visibility = View.VISIBLE
                        binding?.tvVerifiedUserName?.setText(getString(R.string.verified))
                        binding?.tvVerifyPayment?.text = resources.getString(R.string.add)
                    }
                }
                401 -> {
                    // A 401 goes to the restart handling; with no attached activity nothing is
                    // shown.
                    activity?.let { AppUtils.handlePendingRestart(it) }
                }
                else -> {
                    MessageHelper.showLongToast(requireActivity(), verified.message)
                }
            }
        } ?: run {
            MessageHelper.showLongToast(requireActivity(), response?.message)
        }
    }

    /** Selects the saved VPA at [position] and shows the pay button with the current amount. */
    fun selectVpaAt(position: Int) {
        // Acts only while attached and while the root view is visible: it hides the verified name,
        // shows the pay button with amount plus surcharge, and moves the selection to position.
        if (isAdded && binding?.rootView?.visibility == View.VISIBLE) {
            binding?.gpVerifiedDetail?.visibility = View.GONE
            updatePayButtonText(
                (requireActivity() as PaymentDetailsActivity).totalAmount,
                surchargeAmount ?: 0.0,
            )
            setVpaSelected(true, position)
        }
    }

    /**
     * Collapses the section, the same way as resetUpiSection.
     */
    fun collapseUpiSection() {
        toggleUpiCollectSection(View.GONE)
    }

    /**
     * Collapses the section the same way as collapseUpiSection; launchUpiWaitingActivity calls it
     * after launching.
     */
    fun resetUpiSection() {
        toggleUpiCollectSection(View.GONE)
    }

    /**
     * Dispatches on the clicked view's id; clicks on ids other than the three handled here do
     * nothing.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tvVerifyPayment -> {
                    InputMethodHelper.hideKeyboard(requireActivity())
                    // The label decides the call. Add saves the typed id through verifyVpa, which
                    // is answered in handleSaveVpaResponse. Any other label validates the text and
                    // looks it up through lookupVpa, which is answered in handleVerifyVpaResponse.
                    if (binding?.tvVerifyPayment?.text.toString()
                            .contentEquals(resources.getString(R.string.add))
                    ) {
                        // With the label on Add, a blank input returns without showing an error.
                        if (binding?.etEnterUpi?.text.isNullOrBlank()) {
                            return
                        } else {
                            val upiParams = HashMap<String, String?>()
                            upiParams.put(
                                "vpa",
                                binding?.etEnterUpi?.text.toString().trim(),
                            )
                            showLoadingLayout()
                            getViewModel().verifyVpa(
                                binding?.etEnterUpi?.text.toString().trim(),
                            )
                        }
                    } else {
                        // A blank input shows "Please enter UPI Id", shakes the field and focuses
                        // it.
                        if (binding?.etEnterUpi?.text.isNullOrBlank()) {
                            if (binding != null && binding?.rootView != null) {
                                binding!!.tvError.visibility = View.VISIBLE
                                binding!!.tvError.text = "Please enter UPI Id"
                                AnimationHelper.shakeView(binding!!.etEnterUpi)
                                binding!!.etEnterUpi.requestFocus()
                            }
                        } else {
                            // The whole text must be at most 45 characters and have three or more
                            // letters, digits, hyphens, dots or underscores, then @, then three or
                            // more letters. "name.1@abcd" passes; "ab@abcd" fails on the
                            // two-character name.
                            if (Pattern.compile("^(?=.{0,45}$)[-a-zA-Z._\\d]{3,}@[a-zA-Z]{3,}$")
                                    .matcher(binding?.etEnterUpi?.text.toString())
                                    .find()
                            ) {
                                // A valid id that exactly equals a saved id shows "UPI Id already
                                // exist" and stops before any lookup. The !! throws on a saved
                                // entry with a null id.
                                val itemCount = (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).itemCount
                                for (i in 0 until itemCount) {
                                    val vpaString = (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter)
                                        .getVpas()[i].vpa
                                    if (vpaString!!
                                            .contentEquals(binding?.etEnterUpi?.text.toString())
                                    ) {
                                        if (binding != null && binding?.rootView != null) {
                                            binding!!.tvError.visibility = View.VISIBLE
                                            binding!!.tvError.text = "UPI Id already exist"
                                            AnimationHelper.shakeView(binding!!.etEnterUpi)
                                            binding!!.etEnterUpi.requestFocus()
                                        }
                                        return
                                    }
                                }
                                val upiParams = HashMap<String, String?>()
                                upiParams.put(
                                    "vpa",
                                    binding?.etEnterUpi?.text.toString().trim(),
                                )
                                // Both calls send the trimmed text, while the pattern and
                                // duplicate checks above use the untrimmed text.
                                showLoadingLayout()
                                getViewModel().lookupVpa(
                                    binding?.etEnterUpi?.text.toString().trim(),
                                )
                            } else {
                                if (binding != null && binding?.rootView != null) {
                                    binding!!.tvError.visibility = View.VISIBLE
                                    binding!!.tvError.text = "Please enter valid UPI Id"
                                    AnimationHelper.shakeView(binding!!.etEnterUpi)
                                    binding!!.etEnterUpi.requestFocus()
                                }
                            }
                        }
                    }
                }

                R.id.payment_add_upi_card -> {
                    // The event name is "T2C_", then capitalizeFirst of the host intent's
                    // product_type, then "_Payment_Upi_Collect_Selected". A missing extra becomes
                    // the text "null" through toString().
                    val event = "T2C_" +
                        ViewUtils2.capitalizeFirst(
                            activity?.intent?.getStringExtra("product_type").toString(),
                        ) +
                        "_Payment_Upi_Collect_Selected"

                    AppLogger.logInfoWithTag("swap-> ", "eventName = $event")
                    AnalyticsLogger.logEvent2(requireActivity(), event, null)

                    // A GONE fee label is treated as a collapsed section: the labels are filled,
                    // the host is told to select mode 13 "UPI_COLLECT", and the section is
                    // expanded. Otherwise the arrow only points down and the mode is selected
                    // again, without collapsing anything.
                    if (binding?.tvLblFlatFee?.visibility == View.GONE) {
                        updatePaymentLabels()
                        (requireActivity() as PaymentDetailsActivity).selectPaymentMode(
                            13,
                            "UPI_COLLECT",
                        )
                        toggleUpiCollectSection(View.VISIBLE)
                    } else {
                        binding?.tvVpaId?.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_arrow_square_down, 0
                        )
                        (requireActivity() as PaymentDetailsActivity).selectPaymentMode(
                            13,
                            "UPI_COLLECT",
                        )
                    }
                }

                // Paying needs a PaymentVpaAdapter with items and a non-blank selected id;
                // otherwise a toast is shown and the button is re-enabled.
                R.id.btPayNow -> {
                    if (binding?.rvSavedUpis?.adapter != null &&
                        (binding?.rvSavedUpis?.adapter as? PaymentVpaAdapter)?.itemCount ?: 0 > 0 &&
                        !(binding?.rvSavedUpis?.adapter as? PaymentVpaAdapter)?.getSelectedVpa().isNullOrBlank()
                    ) {
                        // The button is disabled before validation. Every rejecting branch below
                        // re-enables it through setPayButtonLoading(true).
                        binding?.btPayNow?.isEnabled = false

                        if ((requireActivity() as PaymentDetailsActivity).totalAmount.toString().startsWith(".")) {
                            if (binding != null && binding?.rootView != null) {
                                MessageHelper.showLongToast(
                                    requireActivity(),
                                    "Please enter valid other amount",
                                )
                            }
                            setPayButtonLoading(true)
                        } else if ((requireActivity() as PaymentDetailsActivity).totalAmount > totalAmount ?: 0.0) {
                            if (binding != null && binding?.rootView != null) {
                                MessageHelper.showLongToast(
                                    requireActivity(),
                                    "Amount can not be greater than total amount",
                                )
                            }
                            setPayButtonLoading(true)
                        } else if ((requireActivity() as PaymentDetailsActivity).totalAmount == 0.0) {
                            if (binding != null && binding?.rootView != null) {
                                MessageHelper.showLongToast(
                                    requireActivity(),
                                    resources.getString(R.string.less_payment_amt_error),
                                )
                            }
                            setPayButtonLoading(true)
                        } else {
                            submitPayment()
                        }
                    } else {
                        if (binding != null && binding?.rootView != null) {
                            MessageHelper.showLongToast(
                                requireActivity(),
                                "Please select your UPI id",
                            )
                        }
                        setPayButtonLoading(true)
                    }
                }
            }
        }
    }

    /**
     * Acts only while attached. It starts the button spinner, disables this fragment's views and
     * copies totalAmount into pendingAmount.
     */
    fun submitPayment() {
        if (isAdded) {
            binding?.btPayNow?.showLoading(
                (requireActivity() as PaymentDetailsActivity).binding?.root,
            )
            binding?.root?.let { ViewUtils2.setEnabledRecursively(it, false) }

            pendingAmount = totalAmount
            // The selection is checked again. Without a selected id, the button is re-enabled and
            // the method returns before calling the view model.
            val selectedVpa =
                if (binding?.rvSavedUpis?.adapter == null ||
                    (binding?.rvSavedUpis?.adapter as? PaymentVpaAdapter)?.itemCount ?: 0 <= 0 ||
                    (binding?.rvSavedUpis?.adapter as? PaymentVpaAdapter)?.getSelectedVpa().isNullOrBlank()
                ) {
                    setPayButtonLoading(true)
                    return
                } else {
                    (binding?.rvSavedUpis?.adapter as? PaymentVpaAdapter)?.getSelectedVpa() ?: ""
                }

            // Sends the amount, the host amount and surcharge as Double.toString text ("100.0"),
            // the partner and order reference (empty when null), and the chosen id. The answer
            // arrives on upiCollectState.
            getViewModel().initiateUpiCollect(
                pendingAmount ?: 0.0,
                (requireActivity() as PaymentDetailsActivity).totalAmount.toString(),
                surchargeAmount.toString(),
                partnerName ?: "",
                (requireActivity() as PaymentDetailsActivity).orderReferenceNumber ?: "",
                selectedVpa,
            )
        }
    }

    /**
     * false disables the button and paints it with the view_border color; true enables it and
     * calls enable(). Both stop the spinner, and callers pass true after each failure so the user
     * can retry.
     */
    fun setPayButtonLoading(enabled: Boolean) {
        if (!enabled) {
            binding?.btPayNow?.isEnabled = false
            binding?.btPayNow?.setBackgroundResource(0)
            binding?.btPayNow?.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                    requireActivity(),
                    R.color.view_border,
                ),
            )
            binding?.btPayNow?.hideLoading(binding?.root)
        } else {
            binding?.btPayNow?.isEnabled = true
            binding?.btPayNow?.enable()
            binding?.btPayNow?.hideLoading(binding?.root)
        }
    }

    /**
     * Acts only when position is below the item count, so an empty list or an out-of-range
     * position changes nothing. All entries are unselected, then position is set to isSelected.
     * With 3 items, position 1 leaves only item 1 selected, while position 3 does nothing.
     */
    fun setVpaSelected(isSelected: Boolean, position: Int) {
        if (binding != null && binding?.rvSavedUpis != null) {
            if (binding?.rvSavedUpis?.adapter != null && (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).itemCount > position) {
                for (i in 0 until (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).itemCount) {
                    (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).getVpas()[i].isSelected = false
                }

                (binding?.rvSavedUpis?.adapter as PaymentVpaAdapter).getVpas()[position].isSelected = isSelected
                // Redraws every row, because the selection flags were changed on the adapter's
                // items directly.
                binding?.rvSavedUpis?.adapter?.notifyDataSetChanged()
            }
        }
    }
}
