/*
 * Runs a personal-details form in one of two modes, chosen by the "from" launch extra:
 * "LoginActivity" for first-time sign-up, with consent, date picker and referral code, and
 * "MainActivity" for editing the profile. onRetry fills the fields from the extras, wires the
 * observers and click listeners, and calls viewModel.loadStates, which starts a chain of loads: a
 * finished state list triggers loadExams, and finished exams trigger loadAccount, whose result
 * shows the primary address. On submit, validateForm checks the fields one at a time and then
 * calls viewModel.submitDetails; handleUserResponse saves the returned user data to AppPreferences
 * and moves to the next screen. viewModel.selectedDate and viewModel.address are the state
 * reference number and address that this screen, the address screen's result and validation all
 * share. Separately, the Play install referrer is read once, until a referral code has been
 * applied, to prefill and lock the referral code field.
 */
package co.talvelin.app.presentation.personal_details

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.listeners.SpinnerSelectionListener
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AnimationHelper
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.InputValidator
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.ViewUtils2.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.data.remote.UserDTO
import co.talvelin.dvgdi.data.remote.model.Address
import co.talvelin.dvgdi.data.remote.model.Category
import co.talvelin.dvgdi.data.remote.model.AccountDTO
import co.talvelin.dvgdi.data.remote.model.ExamListDTO
import co.talvelin.dvgdi.data.remote.model.StateListDTO
import co.talvelin.dvgdi.data.remote.model.UserConsentDTO
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.databinding.PersonalDetailsBinding
import co.talvelin.dvgdi.presentation.address.AddressActivity
import co.talvelin.dvgdi.presentation.base.BaseActivity
import co.talvelin.dvgdi.presentation.categories.CategoriesActivity
import co.talvelin.dvgdi.presentation.common.WebViewCommonActivity
import co.talvelin.app.presentation.dashboard.MainActivity

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.Calendar

@AndroidEntryPoint
class PersonalDetailsActivity: Hilt_PersonalDetailsActivity<PersonalDetailsBinding?>() {
    /**
     * Holds the shared form state (selectedDate, address, consentGiven) and the LiveData sources
     * that observeViewModel subscribes to.
     */
    private val viewModel: PersonalDetailsViewModel by viewModels()

    /**
     * Created afresh on each showWebViewDialog call, so the dismiss inside its button listener
     * always acts on the sheet currently shown.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Set in fetchInstallReferrer before the connection starts; processReferrerUrl reads it, so it
     * must only run from that connection's OK callback.
     */
    private lateinit var installReferrerClient: InstallReferrerClient

    companion object

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. All three address launches (add, edit, change) share this
     * callback.
     */
    private val addressResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {

            // Only a RESULT_OK result is read; a cancelled address screen leaves the state and
            // address untouched.
            val intent = result.data

            // An empty extra is turned into null here, so the selectedDate set earlier is not
            // overwritten by a blank value.
            val stateRefNo = intent
                ?.getStringExtra("state_reference_number")
                ?.takeIf { it.isNotEmpty() }

            // Update state only when needed
            if (stateRefNo != null) {
                // selectedDate carries the state reference number, which validateForm and
                // submitDetails use as the assembly value.
                viewModel.selectedDate = stateRefNo
            }

            // Reloads only the account stage of the load chain, so the accountData observer
            // redraws the address picked on the address screen.
            viewModel.loadAccount()
        }
    }

    /**
     * Setting up listeners for UI components
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        // Each field clears its own error once the user types, so errors set by validateForm do
        // not stay after a correction.
        binding?.nameInput?.let { bindErrorClear(it, binding?.nameInputLayout) }
        binding?.emailInput?.let { bindErrorClear(it, binding?.emailInputLayout) }
        binding?.dobInput?.let { bindErrorClear(it, binding?.dobInputLayout) }
        binding?.examsSpinner?.let { bindErrorClear(it, binding?.examsInputLayout) }
        // The state spinner is a TextInputLayout, so its inner editText is watched and the error
        // is cleared on the layout itself.
        binding?.stateSpinner?.editText?.let { bindErrorClear(it, binding?.stateSpinner) }

        // Reads the fields at click time rather than caching them, so prefilled or edited text is
        // what gets validated and sent.
        binding?.submitButton?.setDebouncedClickListener { v ->
            val name = binding?.nameInput?.text?.toString()
            val email = binding?.emailInput?.text?.toString()
            // Swaps slashes for dashes, e.g. "01/02/2000" becomes "01-02-2000"; a date typed with
            // dashes passes through unchanged.
            val dob = binding?.dobInput?.text?.toString()?.replace("/", "-")
            val exams = binding?.examsSpinner?.text?.toString()
            // The state comes from the view model, not from the spinner text, because the spinner
            // shows names while the request needs the reference number.
            val state = viewModel.selectedDate
            AppLogger.logInfoWithTag("dfdfjfd",dob)
            AppLogger.logInfoWithTag("dfdfjfd",exams)

            // Validation fills in field errors itself; submission goes ahead only when every check
            // passes.
            if (validateForm(name, email, dob, state,exams)) {
                val currentIntent = intent
                val extras = currentIntent?.extras
                // Any "from" value other than the two handled cases validates the form but submits
                // nothing.
                when (extras?.getString("from")) {
                    "MainActivity" -> {
                        AnalyticsLogger.logEvent2(this,"T2C_Save_Button_On_Profile_Screen",null)
                        // In profile-edit mode the name and date of birth are sent as empty
                        // strings and consent as false; only email, state and exams carry the
                        // user's values.
                        viewModel.submitDetails(
                            name = "",
                            email = email,
                            dob = "",
                            assembly = state,
                            consentGiven = false,
                            preferredExams = exams,
                            source = intent.getStringExtra("from")
                        )
                    }

                    "LoginActivity" -> {
                        // In sign-up mode every field is sent, with the referral code upper-cased,
                        // so "ab12" is sent as "AB12".
                        viewModel.submitDetails(
                            name = name,
                            email =email,
                            dob = dob,
                            assembly = state,
                            preferredExams = exams,
                            consentGiven = binding?.consentCheckBox?.isChecked == true,
                            source = intent.getStringExtra("from"),
                            referralCode = binding?.referralCodeInput?.text?.toString()?.uppercase()
                        )
                    }
                }
            }
        }

        // Opens the address screen to add a new address; its result comes back through
        // addressResultLauncher.
        binding?.addressLayout?.setDebouncedClickListener {
            AnalyticsLogger.logEvent2(this,"T2C_On_New_Address_Clicked",null)
            val bundle = Bundle().apply{
                // Passes viewModel.consentGiven, which the accountData observer sets from the
                // account's addressDetails.isPrimary flag.
                putBoolean("force_primary_address", viewModel.consentGiven)
                putString("from", "personal_details")
                putBoolean("is_existing_address", false)
                putString("name", binding?.nameInput?.text?.toString() ?: "")
                putString("mobile_number", binding?.mobileInput?.text?.toString() ?: "")
                putBoolean("show_address_listing", false)
            }
            NavigationHelper.launchActivityForResult(
                addressResultLauncher,
                this,
                bundle,
                AddressActivity::class.java,
                null
            )
        }

        // Tapping the read-only address field opens the address screen on the current
        // viewModel.address, marked as an existing address.
        binding?.addressInput?.setDebouncedClickListener {
            val bundle = Bundle().apply {
                putString("from", "personal_details")
                putBoolean("is_existing_address", true)
                putParcelable("selected_address", viewModel.address)
                putString("name", binding?.nameInput?.text?.toString() ?: "")
                putString("mobile_number", binding?.mobileInput?.text?.toString() ?: "")
                putBoolean("show_address_listing", false)
            }
            NavigationHelper.launchActivityForResult(
                addressResultLauncher,
                this,
                bundle,
                AddressActivity::class.java,
                null
            )
        }

    }

    /**
     * Supplies a freshly inflated binding; every use of binding in this class goes through ?.
     * because the binding type is nullable.
     */
    override fun getResult(): PersonalDetailsBinding? = PersonalDetailsBinding.inflate(layoutInflater)

    /**
     * Sets up the screen from the launch extras, observers and listeners,
     * then fills in the referral code.
     */
    override fun onRetry() {
        // Runs first so the mode-specific layout and prefilled values are in place, and loadStates
        // is started, before observers and listeners are attached.
        setupFromExtras()
        observeViewModel()
        setupClickListeners()
        // The flag is written only by setReferralCode, so the referrer is queried again on each
        // setup until a code has actually been applied.
        if(!AppPreferences.hasKey("is_referral_checked")){
            fetchInstallReferrer()
        }
        // Runs after setupFromExtras, so the lock check there only sees text that was already in
        // the referral field, not a code filled in here.
        prefillReferralCode()
    }

    private fun fetchInstallReferrer() {
        // A new client is built on every call; the connection result arrives asynchronously in the
        // listener below.
        installReferrerClient = InstallReferrerClient.newBuilder(this).build()
        installReferrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                AppLogger.logInfoWithTag("ReferrerClient","onInstallReferrerSetupFinished")
                AppLogger.logInfoWithTag("ReferrerClient","responseCode $responseCode")
                when (responseCode) {
                    // Only OK leads to processReferrerUrl, which fills the referral code; the two
                    // failure codes are just logged.
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        val response = installReferrerClient.installReferrer
                        AppLogger.logInfoWithTag("ReferrerClient","Response: ${response.installReferrer}")
                        processReferrerUrl()
                        installReferrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                    {
                        AppLogger.logInfoWithTag("ReferrerClient","API not available on the current Play Store app.")
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        AppLogger.logInfoWithTag("ReferrerClient","Connection couldn't be established.")
                    }
                }
                // Runs for every response code, including OK, where processReferrerUrl and the
                // line before have already ended the connection.
                installReferrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                AppLogger.logInfoWithTag("ReferrerClient","onInstallReferrerServiceDisconnected")
            }
        })

    }

    /**
     * Uses a referral code saved in preferences under "referral_code" without overwriting anything
     * the user has typed.
     */
    private fun prefillReferralCode()
    {
        val referralCode = AppPreferences.getString("referral_code", "")
        if(binding?.referralCodeInput?.text.isNullOrEmpty() && !referralCode.isNullOrEmpty())
        {
            binding?.referralCodeInput?.setText(referralCode)
        }
        // The key is removed whether or not it was used, so a saved code is offered at most once.
        AppPreferences.removeKey("referral_code")
    }

    private fun observeViewModel() {
        // Submission goes LOADING, then SUCCESS or ERROR; SUCCESS hides the button loader inside
        // handleUserResponse rather than here.
        viewModel.submitResult.observe(this){ resource ->
            when (resource?.status) {
                Status2.LOADING -> {
                    binding?.submitButton?.showLoading(binding?.root)
                }
                Status2.SUCCESS -> {
                    handleUserResponse(resource.data as? UserDTO)
                }
                Status2.ERROR -> {
                    binding?.submitButton?.hideLoading(binding?.root)
                    MessageHelper.showLongToast(this,resource.message)
                }
                else->{

                }
            }

        }
        // ERROR still calls loadExams, so a failed state list does not stop the exams and account
        // loads that follow.
        viewModel.stateList.observe(this){ resource->
            when(resource?.status){
                Status2.SUCCESS->{
                    binding?.submitButton?.hideLoading(binding?.root)
                    // loadExams is called before the spinner is filled, so the next load starts
                    // even if populateStateSpinner returns early.
                    viewModel.loadExams()
                    populateStateSpinner(resource.data as? StateListDTO)

                }
                Status2.ERROR->{
                    binding?.submitButton?.hideLoading(binding?.root)
                    viewModel.loadExams()
                }
                Status2.LOADING->{
                    binding?.submitButton?.showLoading(binding?.root)
                }
                else->{
                    
                }
            }
        }

        // Both outcomes continue the chain to loadAccount, which finally shows the primary
        // address.
        viewModel.examsList.observe(this) { resource ->
            when (resource?.status) {
                Status2.SUCCESS -> {
                    viewModel.loadAccount()
                    binding?.submitButton?.hideLoading(binding?.root)
                    bindExams(resource.data as? ExamListDTO)
                }
                Status2.ERROR -> {
                    viewModel.loadAccount()
                    binding?.submitButton?.hideLoading(binding?.root)
                }
                Status2.LOADING->{
                    binding?.submitButton?.showLoading(binding?.root)
                }
                else -> {

                }
            }
        }

        // Consent is loaded only in sign-up mode (see setupFromExtras); loading and error states
        // leave the consent views unchanged.
        viewModel.userConsent.observe(this){resource->
            when(resource?.status){
                Status2.SUCCESS->{
                    bindConsent(resource.data as? UserConsentDTO)
                }
                else->{

                }
            }
        }

        viewModel.accountData.observe(this){resource->
            when(resource?.status){
                Status2.SUCCESS->{
                    // Sets the button to "save" in both modes once the account loads, replacing
                    // the "submit" text set for sign-up.
                    binding?.submitButton?.setText(getString(R.string.save))
                    val account = resource.data as? AccountDTO
                    // Becomes true only when isPrimary is exactly true; a missing account or
                    // addressDetails gives false.
                    viewModel.consentGiven = account?.data?.user?.addressDetails?.isPrimary==true

                    binding?.submitButton?.hideLoading(binding?.root)

                    val addressDetails = account?.data?.user?.addressDetails

                    // ✅ Fallback logic for primary address
                    val primaryAddress =
                        addressDetails?.list
                            ?.takeIf { !it.isNullOrEmpty() }
                            ?.find { it?.isPrimary == true }
                            ?: account?.data?.user?.addressDetails?.list?.firstOrNull()

                    showSelectedAddress(primaryAddress)
                }

                Status2.ERROR->{
                    binding?.submitButton?.hideLoading(binding?.root)

                }
                Status2.LOADING->{
                    binding?.submitButton?.showLoading(binding?.root)

                }
                else->{

                }
            }
        }
    }

    /**
     * fill spinner dropdowns
     * @param listResponse
     */
    private fun populateStateSpinner(listResponse: StateListDTO?) {
        // Uses the list only when success is true and the list is not empty; otherwise it returns
        // and leaves the spinner without an adapter.
        val stateNames = listResponse?.takeIf { it.success == true }?.data?.list?.takeIf { it.isNotEmpty() }
            ?.map {
                // The "state_name" extra is compared with stateRefNo, so it carries a reference
                // number. The matching entry's name is shown and its reference is stored while the
                // names are being mapped.
                if(it.stateRefNo == intent.extras?.getString("state_name")) {
                    run {
                        binding?.stateSpinner?.editText?.setText(it.stateName)
                        viewModel.selectedDate = it.stateRefNo.toString()
                    }
                }
                // map keeps the response order, so a spinner position indexes the same entry in
                // listResponse.data.list.
                it.stateName.toString()
            }?.toMutableList() ?: return
        val adapter = ArrayAdapter(this, R.layout.row_list, stateNames)
        adapter.setDropDownViewResource(R.layout.custom_spinner_drop_down_item)
        binding?.stateSpinner?.setAdapter(adapter)
        binding?.stateSpinner?.setOnItemSelectedListener(
            SpinnerSelectionListener { parent, position ->
                if (parent.id == binding?.stateSpinner?.id) {
                    binding?.stateSpinner?.setErrorEnabled(false)
                    // The position selects the entry in the original response list; a null
                    // stateRefNo stores "", which validateForm treats as no state unless an
                    // address is set.
                    val stateId = listResponse?.data?.list?.get(position)?.stateRefNo ?: ""
                    viewModel.selectedDate = stateId
                    binding?.stateSpinner?.error = null
                }
            }
        )
    }

    /**
     * fill exams dropdown and preselect the exams passed in the extras
     * @param examsResponse
     */
    private fun bindExams(examsResponse: ExamListDTO?) {
        // Does nothing unless the response succeeded and has at least one exam.
        val exams = examsResponse?.takeIf { it.success == true }?.data?.exams?.takeIf { it.isNotEmpty() }
            ?: return
        binding?.examsSpinner?.setItemsNew(exams)
        // A comma-separated extra such as "Maths, Physics" splits into ["Maths", " Physics"]; each
        // piece is trimmed, looked up by equality in the exams list, and passed to setSelection
        // only when found (index 0 or above).
        val preferredExams = intent.extras?.getString("preferred_exams")?.split(",")
        preferredExams?.forEach { exam ->
            exams.indexOf(exam.trim()).takeIf { it >= 0 }?.let { index ->
                binding?.examsSpinner?.setSelection(index)
            }
        }
        binding?.examsSpinner?.highlightColor = ContextCompat.getColor(this, R.color.colorPrimary)
    }

    /**
     * set text for Consent checkbox
     * @param consent
     */
    private fun bindConsent(consent: UserConsentDTO?) {
        // Takes the text of the first sign-up consent entry; an empty text becomes null, and the
        // titles of that same entry name its links.
        val signUp = consent?.data?.signUp
            ?.firstOrNull()
            ?.text
            ?.takeIf { it.isNotEmpty() }

        // The consent group is shown even when the response has no consent text.
        ViewUtils2.show(binding?.consentGroup)

        binding?.consentText?.let { textView ->
            setTermsText(
                textView,
                signUp,
                consent?.data?.signUp?.firstOrNull()?.titles
            )
        }
    }

    /**
     * Shows the selected address on screen
     * @param address
     */
    fun showSelectedAddress(address: Address?) {
        // Stored before any view work because validateForm accepts an address in place of a state
        // and the edit-address launch passes this value along.
        viewModel.address = address
        binding?.let {
            // Toggle visibility based on address
            if (address != null) {
                ViewUtils2.show(it.selectedAddressNewLayout)

                // Set address type UI
                if (address.addressType?.startsWith("HOME") == true) {
                    it.addressTypeImage.setImageDrawable(getDrawable(R.drawable.home_door_window))
                } else {
                    it.addressTypeImage.setImageDrawable(getDrawable(R.drawable.ic_other_address))
                }

                it.addressTypeText.text = address.addressType
                it.addressDetailsText.text = ViewUtils2.formatAddress(address).toString()

                // Change address button listener
                it.changeAddressLayout.setDebouncedClickListener {
                    // The listener is attached again on every non-null address; setting it
                    // replaces the previous one.
                    openAddressListing()
                }
            } else {
                ViewUtils2.hide(it.selectedAddressNewLayout)
            }

            // The address field is made non-editable, then clickable is forced back on after the
            // two interactive calls, so taps still reach the click listener that opens the address
            // screen.
            ViewUtils2.setInputLayoutInteractive(it.addressInputLayout, false)
            ViewUtils2.setInteractive(it.addressInput, false)
            it.addressInputLayout.isClickable = true
            it.addressInput.isClickable = true

            // With an address the filled input replaces the "add address" row. Without one,
            // sign-up mode leaves the layouts as they are, while profile mode shows only the "add
            // address" row.
            binding?.addressInput?.let { editText ->
                if (address != null) {
                    // Prefill the address input field with formatted address
                    editText.setText(ViewUtils2.formatAddress(address))

                    // Show input and edit layouts
                    ViewUtils2.show(it.addressInputLayout)
                    ViewUtils2.hide(it.addressLayout)
                    ViewUtils2.hide(it.selectedAddressLayout)

                } else if(intent.getStringExtra("from") != "LoginActivity") {

                    // Hide input layout since there's no address
                    ViewUtils2.hide(it.addressInputLayout)

                    // Show layout to add new address
                    ViewUtils2.show(it.addressLayout)
                    ViewUtils2.hide(it.selectedAddressLayout)
                }
            }


        }
    }

    /**
     * opens address activity
     */
    fun openAddressListing() {
        // Opens the address screen in listing mode so another saved address can be picked; the
        // result returns through addressResultLauncher.
        AnalyticsLogger.logEvent2(this,"T2C_On_Change_Clicked",null)
        val bundle = Bundle().apply {
            putString("from", "personal_details")
            putBoolean("show_address_listing", true)
        }

        NavigationHelper.launchActivityForResult(
            addressResultLauncher,
            this,
            bundle,
            AddressActivity::class.java,
            null
        )
    }

    /**
     * setting values for UI elements
     */
    private fun setupFromExtras() {
        // With no extras at all, no mode is applied, no fields are prefilled and loadStates is not
        // started.
        intent.extras?.let { extras ->
            AppLogger.logInfoWithTag("sjdashfjhas", extras.getString("from"))
            when (extras.getString("from")) {
                "MainActivity" -> {
                    // Profile-edit mode shows the toolbar and summary views and hides the name and
                    // mobile inputs, the consent group, the details layout and the referral field.
                    ViewUtils2.show(binding?.toolbar?.root)
                    ViewUtils2.show(binding?.personalInfoLayout)
                    ViewUtils2.show(binding?.personalInfoView)

                    ViewUtils2.hide(binding?.nameInputLayout)
                    ViewUtils2.hide(binding?.mobileInputLayout)

                    binding?.nameInputLayout?.setEndIconDrawable( ContextCompat.getDrawable( this, R.drawable.tick_green_circle_small))
                    binding?.mobileInputLayout?.setEndIconDrawable( ContextCompat.getDrawable( this, R.drawable.tick_green_circle_small))
                    binding?.dobInputLayout?.setEndIconDrawable( ContextCompat.getDrawable( this, R.drawable.tick_green_circle_small))
                    ViewUtils2.hide(binding?.consentGroup)
                    ViewUtils2.hide(binding?.detailsLayout)
                    ViewUtils2.show(binding?.editProfileLabel)
                    ViewUtils2.hide(binding?.referralCodeInputLayout)
                    binding?.submitButton?.setText(getString(R.string.save))
                    // Name and mobile are locked here; email, date of birth, exams and state stay
                    // editable.
                    setFieldsEditable(false)
                    setupToolbar(getString(R.string.my_profile), R.drawable.back)
                    val mobileNumber = extras.getString("mobile_number")
                    if (!mobileNumber.isNullOrBlank()) {
                        binding?.mobileInput?.setText(mobileNumber)
                        binding?.mobileNumberText?.setText(mobileNumber)
                    }
                    // API 33 (TIRAMISU) added the typed getParcelableExtra; older versions use the
                    // deprecated call and a safe cast, so a wrong type gives null.
                    val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("selected_address", Address::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>("selected_address") as? Address
                    }
                    // The address passed in the extras is shown immediately; the account load
                    // later replaces it with the primary address from the server.
                    showSelectedAddress(address)
                }

                "LoginActivity" -> {
                    // Sign-up mode shows the consent and details sections, unlocks the fields and
                    // attaches the date picker, which is not attached in profile mode.
                    ViewUtils2.hide(binding?.toolbar?.root)
                    ViewUtils2.hide(binding?.editProfileLabel)
                    ViewUtils2.show(binding?.consentGroup)
                    ViewUtils2.show(binding?.detailsLayout)
                    ViewUtils2.hide(binding?.mobileInputLayout)
                    binding?.submitButton?.setText(getString(R.string.submit))
                    setFieldsEditable(true)
                    viewModel.loadUserConsent()
                    binding?.dobInput?.setOnClickListener { showDatePicker() }
                }
            }

            // Extract values once and fill inputs clearly
            val prefilledName = extras.getString("name")
            val prefilledEmail = extras.getString("email")
            val prefilledDob = extras.getString("dob")

            // Name, email and date of birth are prefilled in both modes, and blank extras leave
            // the fields untouched.
            if (!prefilledName.isNullOrBlank()) {
                binding?.nameInput?.setText(prefilledName)
                binding?.nameText?.setText(prefilledName)
            }

            if (!prefilledEmail.isNullOrBlank()) {
                binding?.emailInput?.setText(prefilledEmail)
            }

            if (!prefilledDob.isNullOrBlank()) {
                binding?.dobInput?.setText(prefilledDob)
            }

            // State preselection
            viewModel.selectedDate = intent.extras?.getString("state_name") ?: ""
            // Starts the state, exams and account load chain that the observers carry forward.
            viewModel.loadStates()
        }
        // A referral field that already holds text is locked; otherwise it stays enabled for
        // manual entry.
        if(binding?.referralCodeInput?.text?.toString()?.isNotEmpty()==true)
        {
            binding?.referralCodeInputLayout?.isEnabled = false
            binding?.referralCodeInputLayout?.isClickable = false
        }
        else{
            binding?.referralCodeInputLayout?.isEnabled = true
            binding?.referralCodeInputLayout?.isClickable = true

        }
    }

    /**
     * Handles input field to make it editable or non editable
     * @param editable
     */
    private fun setFieldsEditable(editable: Boolean) {
        // Only the name and mobile fields are affected; the other inputs keep their current state.
        binding?.nameInputLayout?.let { ViewUtils2.setInputLayoutInteractive(it, editable) }
        binding?.nameInput?.let { ViewUtils2.setInteractive(it, editable) }

        binding?.mobileInputLayout?.let { ViewUtils2.setInputLayoutInteractive(it, editable) }
        binding?.mobileInput?.let { ViewUtils2.setInteractive(it, editable) }
    }

    /**
     * validating input fields
     * @param name
     * @param email
     * @param dob
     * @param state
     * @param exams
     * @return
     */
    private fun validateForm(name: String?, email: String?, dob: String?, state: String?, exams:String?): Boolean {
        // Checks run in a fixed order and stop at the first failure, so only one field error shows
        // at a time; the name error is set without scrolling.
        if (!InputValidator.isValidName(name)) {
            binding?.nameInputLayout?.apply {
                error = "Please enter a valid name"
            }
            return false
        }

        if (!InputValidator.isValidEmail(email)) {
            binding?.emailInputLayout?.apply {
                error = "Please enter a valid email"
            }
            binding?.apply {
                // Scrolls to the bottom of the failing layout so the error is visible.
                scrollView.smoothScrollTo(0, emailInputLayout.bottom)
            }
            return false
        }

        if (dob.isNullOrBlank()) {
            binding?.dobInputLayout?.apply {
                error = "Please select a valid date of birth"
            }
            binding?.apply {
                scrollView.smoothScrollTo(0, dobInputLayout.bottom)
            }
            return false
        }

        if (exams.isNullOrBlank()) {
            binding?.examsInputLayout?.apply {
                error = getString(R.string.please_select_atleast_one_exam)
            }
            binding?.apply {
                scrollView.smoothScrollTo(0, examsInputLayout.bottom)
            }
            return false
        }

        // A state is required only when no address is stored, so a saved address lets a form with
        // no state pass.
        if (viewModel.selectedDate.isBlank() && viewModel.address==null) {
            binding?.stateSpinner?.error = getString(R.string.please_select_a_valid_state)
            binding?.apply {
                scrollView.smoothScrollTo(0, stateSpinner.bottom)
            }
            return false
        }

        // The consent tick is required only in sign-up mode; an unticked box shakes the consent
        // group and shows a toast.
        if(intent.extras?.getString("from") == "LoginActivity")
        {
            val text = binding?.consentText?.text
            val spanned = text?.length
            if (binding?.consentCheckBox?.isChecked == false) {
                AnimationHelper.shakeView(binding?.consentGroup)
                MessageHelper.showShortToast(
                    this,
                    getString(R.string.error_msg_confirm_data_tick)
                )
                return false
            }
        }



        // Reached only after the state-or-address check above has passed; returning true lets the
        // submit go ahead.
        if (!state.isNullOrEmpty() || viewModel.address!=null) {
            return true
        }
        else {
            binding?.stateSpinner?.error = getString(R.string.please_select_a_valid_state)
            binding?.apply {
                scrollView.smoothScrollTo(0, stateSpinner.bottom)
            }
            return false
        }
    }

    /**
     * Opens Date Picker dialog
     */
    fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The picker opens on today minus 16 years, and the same date becomes maxDate, so no birth
        // date less than 16 years ago can be picked.
        calendar.add(Calendar.YEAR, -16)
        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, month, day ->
                binding?.dobInput?.setText(viewModel.formatDate(year, month + 1, day))
            },
            calendar.get(Calendar.YEAR), calendar.get(
                Calendar.MONTH
            ),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.datePicker.maxDate = calendar.timeInMillis
        datePickerDialog.show()
        // Dialog buttons exist only after show(), so the colours are set after it; getButton
        // called before show() would return null.
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).
            setTextColor(ContextCompat.getColor(this,R.color.colorPrimary))
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).
        setTextColor(ContextCompat.getColor(this,R.color.border))
    }

    /**
     * Makes link of links inside receiving strings
     * @param spannableStringBuilder
     * @param c: Url span
     * @param b: title
     */
    fun makeLinkClickable(spannableStringBuilder: SpannableStringBuilder, c: URLSpan, b: String) {
        // Start, end and flags are read before removeSpan, because a removed span no longer has a
        // position in the text.
        val start = spannableStringBuilder.getSpanStart(c)
        val end = spannableStringBuilder.getSpanEnd(c)
        val flags = spannableStringBuilder.getSpanFlags(c)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // When the system WebView is disabled, the link opens nothing and a bottom sheet
                // points the user to the WebView settings page instead.
                if (!WebViewHelper.isWebViewEnabled(this@PersonalDetailsActivity)) {
                    showWebViewDialog()
                }

                else {
                    // WebView is enabled, open the link in the in-app web view
                    val extras = Bundle()
                    // The title passed in b and the span's URL are handed to WebViewCommonActivity
                    // as its title and page to load.
                    extras.putString("TITLE", b)
                    extras.putString("WEB_VIEW_LOAD_URL", c.url)
                    NavigationHelper.startActivityWithExtras(
                        this@PersonalDetailsActivity,
                        extras,
                        WebViewCommonActivity::class.java,
                        null
                    )
                }
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                // Keeps the link colour but draws no underline under the link text.
                textPaint.isUnderlineText = false // Remove the underline
            }
        }
        // The ClickableSpan takes over the URLSpan's exact range and flags. The URLSpan is then
        // removed, so tapping opens only this handler and not the default URL handling.
        spannableStringBuilder.setSpan(clickable, start, end, flags)
        spannableStringBuilder.removeSpan(c)
    }

    /**
     * Makes string text part of a link
     * @param consent: text view showing the consent
     * @param consentText: html consent text
     * @param consentTitle: titles for the links
     */
    @Suppress("DEPRECATION")
    fun setTermsText(consent: MaterialTextView, consentText: String?, consentTitle:ArrayList<String>?) { // 63 is the flag for HTML CompactMode
        var count = 0
        // The compact HTML mode turns anchor tags into URLSpans, which are then collected and
        // replaced.
        val consentText =
            HtmlCompat.fromHtml(consentText.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        val spannableStringBuilder = SpannableStringBuilder(consentText)
        val urls = spannableStringBuilder.getSpans(0, consentText.length, URLSpan::class.java)
        // Titles are paired with links by position: the first URLSpan gets consentTitle[0], the
        // second consentTitle[1], and so on.
        urls.forEach { url -> makeLinkClickable(spannableStringBuilder, url,consentTitle?.getOrNull(count) .toString())
            count++
        }
        consent.setText(spannableStringBuilder)
        consent.setLinkTextColor(ContextCompat.getColorStateList(this, R.color.colorPrimary))
        // ClickableSpans respond to taps only when the TextView uses LinkMovementMethod.
        consent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shows a bottom sheet asking to enable the WebView app
     */
    private fun showWebViewDialog() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val binding: BottomsheetBlockedBinding = BottomsheetBlockedBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.setCancelable(true)
        binding.apply {
            ViewUtils2.hide(image)
            // The sheet reuses the blocked-content layout, hiding its image and subtitle and
            // relabelling its button.
            title.text = "WebView is disabled. Please enable Android System WebView App"
            ViewUtils2.hide(subTitle)
            buyNowButton.text = "Go To Setting"
            buyNowButton.setDebouncedClickListener {
                run {
                    bottomSheetDialog.dismiss()
                    // Opens the system app-details page for the WebView package so the user can
                    // re-enable it.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.parse("package:com.google.android.webview") // WebView app package name
                    intent.data = uri
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // If no activity can handle the settings intent, a toast is shown instead
                        // of the exception reaching the activity.
                        MessageHelper.showShortToast(this@PersonalDetailsActivity,"WebView app not found")
                    }
                }
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * to update UI when user submits details
     * @param response
     */
    private fun handleUserResponse(response: UserDTO?) {
        // Hides the loader for success and failure alike, since the SUCCESS branch of the observer
        // does not hide it.
        binding?.submitButton?.hideLoading(binding?.root)
        if (response?.success == true) {

            AnalyticsLogger.logEvent2(this,"T2C_Basic_Details_Submitted",null)
            val gson = Gson()
            val jsonUser = gson.toJson(response.data?.userDetails)
            // Saves the user details as JSON under "user"; the preferred category is saved
            // separately below.
            if (jsonUser != null) AppPreferences.saveString("user", jsonUser)

            val userDetails = response?.data?.userDetails
            if(userDetails?.preferredCategory!=null)
            {
                val json = Gson().toJson(userDetails.preferredCategory)
                AppPreferences.saveString("preferred_category", json)
            }

            // A sign-up bonus popup in the response is saved as JSON and marks the user as
            // referred through "is_refered".
            if (response.data?.signUpBonusPopup != null) {
                AppPreferences.saveString("sign_up_referral_data", Gson().toJson(response.data.signUpBonusPopup))
                AppPreferences.saveBoolean("is_refered", true)
            }

            val extras = intent.extras
            when (extras?.getString("from")) {
                "MainActivity" -> {
                    // Profile-edit mode shows the server message and closes, returning to the
                    // screen that opened it.
                    MessageHelper.showLongToast(
                        this,
                        response.message.toString()
                    )
                    setFieldsEditable(false)
                    finish()
                }

                "LoginActivity" -> {
                    // The typed parcel getter exists only from API 33 (TIRAMISU); older versions
                    // cast, so a wrong type is treated as missing.
                    val category =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getParcelableExtra("preferred_category", Category::class.java)
                        else @Suppress("DEPRECATION")
                        (intent.getParcelableExtra<Parcelable>("preferred_category") as? Category)

                    // Without a preferred category in the extras, sign-up continues to the
                    // category picker; with one, it goes straight to MainActivity.
                    if (category == null) {
                        val bundle = Bundle()
                        bundle.putString("from", "PersonalDetailsActivity")
                        bundle.putParcelable(
                            "preferred_category",
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                intent.getParcelableExtra("preferred_category", Category::class.java)
                            else @Suppress("DEPRECATION")
                                (intent.getParcelableExtra<Parcelable>("preferred_category") as? Category)
                        )
                        NavigationHelper.startActivityWithExtras(
                            this, bundle,
                            CategoriesActivity::class.java, null
                        )
                        // Each branch finishes this screen so Back does not return to the
                        // completed form.
                        finish()

                    }
                    else {
                        NavigationHelper.startActivityWithExtras(
                            this,
                            null,
                            MainActivity::class.java,
                            null
                        )
                        finish()
                    }
                }

            }
        } else {
            // An unsuccessful or null response shows the server message and keeps the form open
            // for another try.
            MessageHelper.showLongToast(
                this,
                response?.message
            )
        }
    }

    /**
     * Returns the value of the first query part containing the key
     * @param parts
     * @param key
     */
    private fun findQueryParam(parts: List<String>, key: String): String? {
        // Matches the first part that contains the key anywhere, then returns the text after the
        // first "=". For example, ["utm_source=x", "referral_code=AB12"] with key "referral_code"
        // gives "AB12". A value containing "=" is cut at the next "=", a matching part with no "="
        // makes get(1) throw IndexOutOfBoundsException, and no match gives null.
        return parts.firstOrNull { it.contains(key) }
            ?.split("=")?.get(1)
    }

    /**
     * Clears error on text field at the time of texting
     */
    fun bindErrorClear(editText: EditText?, textInputlayout:TextInputLayout?) {
        // Attached once per field in setupClickListeners; every text change clears the layout
        // error and removes any drawables set on the EditText.
        editText?.let {
            ViewUtils2.addOnTextChangedListener(it) {
                textInputlayout?.error = ""
                textInputlayout?.isErrorEnabled = false
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    // Method to set the referral code and disable the input field
    private fun setReferralCode(referralCode: String) {
        binding?.referralCodeInput?.setText(referralCode)
        // The field is locked so a code taken from the install referrer is submitted as received.
        binding?.referralCodeInput?.isEnabled = false
        // Setting this flag stops onRetry from querying the install referrer again.
        AppPreferences.saveBoolean("is_referral_checked",true)
    }

    private fun processReferrerUrl()
    {
        // Reads the same referrer details already fetched in the OK branch of
        // fetchInstallReferrer, which requires the connection to still be open.
        val response: ReferrerDetails = installReferrerClient.installReferrer
        AppLogger.logInfoWithTag("SplashActivity","response - $response")
        val referrerUrl: String = response.installReferrer
        AppLogger.logInfoWithTag("SplashActivity","referrerUrl - $referrerUrl")

        // Parse referrer parameters if referrerUrl is not empty
        if (referrerUrl.isNotEmpty()) {
            val referrerParts = referrerUrl.split("&")
            AppLogger.logInfoWithTag("SplashActivity","referrerParts - $referrerParts")

            // Find the utm_source
            val utmSource = findQueryParam(referrerParts,"utm_source")

            // If utm_source is tap2crack, proceed to find the referral code
            if (utmSource == "tap2crack") {

                val utmContent = findQueryParam(referrerParts,"utm_content")
                AppLogger.logInfoWithTag("SplashActivity","utmContent - $utmContent")

                val referralCode = findQueryParam(referrerParts,"referral_code")
                val tab = findQueryParam(referrerParts,"tab")
                val course = findQueryParam(referrerParts,"source_reference_number")
                val entityType = findQueryParam(referrerParts,"entity_type")
                val path = findQueryParam(referrerParts,"path")

                val msg = "referral_code : $referralCode, tab : $tab, course : $course, entityType : $entityType, path : $path, utmContent: $utmContent"

                // Logs the parsed values to ErrorReporter as a recorded Throwable; nothing is
                // thrown, and the flow continues.
                ErrorReporter.recordException2(Throwable(msg))

                // Navigation values are saved even when they are null, because missing parameters
                // come back from findQueryParam as null.
                AppPreferences.saveNavigationParams(tab,course,entityType,path)

                // referral_code is used first, and utm_content only when referral_code is missing,
                // blank or the placeholder literal. For example, "utm_content=AB12" alone sets
                // "AB12", while a non-blank referral_code wins over it.
                if (!referralCode.isNullOrEmpty() && referralCode.trim().isNotEmpty() && referralCode != "(not 20set)") {
                    // If referral code exists, set it and disable the input
                    setReferralCode(referralCode)
                } else if(!utmContent.isNullOrEmpty() && utmContent!= "(not 20set)" && utmContent.trim().isNotEmpty()){
                    setReferralCode(utmContent)
                }
            }
        }

        // Ends the connection here as well, so a connection opened by fetchInstallReferrer is
        // closed once the referrer has been read.
        installReferrerClient.endConnection()
    }
}
