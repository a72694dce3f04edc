/*
 * Lets the user view saved addresses, add or edit one, delete one, mark one as default or pick
 * one, switching a single screen between a list (rvAddress) and a form (groupAddAddress). Clicks
 * call AddressViewModel methods, and results come back through the LiveData observers and flow
 * collectors started in observeViewModel, which update views, show toasts and decide whether to
 * finish. Flags on the view model (isFetching, isSubmitting, isEnabled, isDefault, page) carry
 * what the user did into those observers, so each is set before the call whose result it shapes.
 * The "from" extra decides how the screen ends and which "selected_address" it hands back to the
 * caller.
 */
package co.talvelin.dvgdi.presentation.address

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.InputValidator
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.AddNewAddressDTO
import co.talvelin.dvgdi.data.remote.model.Address
import co.talvelin.dvgdi.data.remote.model.AddressListDTO
import co.talvelin.dvgdi.data.remote.model.PincodeDetailsDTO
import co.talvelin.dvgdi.databinding.ActivityAddressBinding
import co.talvelin.dvgdi.databinding.BottomsheetDeleteAddressBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class AddressActivity : Hilt_AddressActivity<ActivityAddressBinding>() {

    /**
     * Activity-scoped view model that holds the form state and the flags the callbacks and
     * observers below share.
     */
    val viewModel: AddressViewModel by viewModels()

    /**
     * Created on the first successful non-empty list and then reused, so later refreshes only swap
     * its items through setItems.
     */
    var addressAdapter: AddressAdapter? = null
    /**
     * Fallback for the selected_address extra when no address argument or viewModel.address is
     * available.
     */
    var editingAddress: Address? = null
    /**
     * Kept so the debounced button handlers of the current sheet can dismiss it.
     */
    private var bottomSheet: BottomSheetDialog? = null
    private var state: String? = null

    /**
     * Inflates the layout binding; views elsewhere are reached through the nullable binding, so
     * every access is null-safe.
     */
    override fun getResult(): ActivityAddressBinding {
        return ActivityAddressBinding.inflate(layoutInflater)
    }

    /**
     * Back is routed through finishWithResult, so back with the form open over the list returns to
     * the list instead of closing the screen.
     */
    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult()
            }
        })
    }

    private fun setupListeners() {
        binding?.apply {
            // Continue saves the form when it is showing, or returns the current address when the
            // list is showing; see saveAddress.
            binding?.btContinue?.setOnClickListener {
                saveAddress()
            }
            // Each branch rechecks isChecked, so only the newly selected button writes its type
            // into the form state. clearCheck reports an id that matches no branch, which is why
            // tvAddNewAddress resets the type itself.
            binding?.rgAddress?.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rbHome -> {
                        if (binding?.rbHome?.isChecked == true) {
                            viewModel.setUiState(viewModel.uiStateFlow.value.copy(addressType = "HOME"))
                        }
                    }

                    R.id.rbOther -> {
                        if(binding?.rbOther?.isChecked == true) {
                            viewModel.setUiState(viewModel.uiStateFlow.value.copy(addressType = "OTHER"))
                        }
                    }

                    R.id.rbOffice -> {
                        if (binding?.rbOffice?.isChecked == true) {
                            viewModel.setUiState(viewModel.uiStateFlow.value.copy(addressType = "OFFICE"))
                        }
                    }
                }

              }
            // isPrimary in the form state mirrors the checkbox; showEmptyState,
            // setPrimaryCheckState and clearFormFields also reach this listener whenever they
            // change its checked state.
            cbConsent.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.setUiState(viewModel.uiStateFlow.value.copy(isPrimary = true))
                } else {
                    viewModel.setUiState(viewModel.uiStateFlow.value.copy(isPrimary = false))
                }
            }
            // Tapping the label clicks the checkbox, so the listener above sets isPrimary.
            tvConsent.setOnClickListener { binding?.cbConsent?.performClick() }
            // Opens a blank form over the list. The radio group and the type are cleared first, so
            // validation asks for a new type. isSubmitting is set, so back or a finished save
            // returns to the list rather than closing the screen.
            tvAddNewAddress.setOnClickListener {
                AnalyticsLogger.logEvent2(
                    this@AddressActivity,
                    "T2C_On_Add_Address_Clicked",
                    null
                )
                binding?.rgAddress?.clearCheck()
                viewModel.setUiState(
                    viewModel.uiStateFlow.value.copy(
                        addressType = ""
                    )
                )
                viewModel.isSubmitting = true
                clearFormFields()
                showEmptyState()
            }
        }
        // The pin field gets type 1 and every other field gets type 0 in its PincodeTextHandler.
        binding?.etPin?.let { attachValidation(it, binding?.tilPin, 1) }
        binding?.etMob?.let { attachValidation(it, binding?.tilMob, 0) }
        binding?.etName?.let { attachValidation(it, binding?.tilName, 0) }
        binding?.etAddressLine1?.let { attachValidation(it, binding?.tilAddressLine1, 0) }
        binding?.etAddress2?.let { attachValidation(it, binding?.tilAddress2, 0) }
        binding?.etLandMark?.let { attachValidation(it, binding?.tilLandmark, 0) }
        binding?.etCity?.let { attachValidation(it, binding?.tilCity, 0) }
        binding?.etLandMark?.let { attachValidation(it, binding?.tilLandmark, 0) }
    }

    /**
     * Observers are registered before loadInitialAddresses, so the first fetch result reaches the
     * UI. The city field is then made non-interactive in both its input layout and its text view.
     */
    override fun onRetry() {
        observeViewModel()
        setupListeners()
        registerBackHandler()
        setupToolbar("", R.drawable.back)
        prefillUserDetails()
        loadInitialAddresses()
        binding?.tilCity?.let {
            ViewUtils2.setInputLayoutInteractive(it, false)
        }
        binding?.etCity?.let {
            ViewUtils2.setInteractive(it,  false)
        }
    }

    /**
     * Starts four collectors tied to STARTED, which pause while the screen is hidden and resume on
     * return, and three LiveData observers bound to this activity.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each form state shows the pincode lookup: loader, pincode error, city and state.
                collectAddressState()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A delete result removes the row, a failed one shows its message.
                collectResultFlow()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // isEnabled marks an update started by tapping a list row, which uses the
                // full-screen loader; form saves use the button spinner instead. For example,
                // isLoading=false with isEnabled=true hides llLoader, while isLoading=false with
                // isEnabled=false hides the button spinner.
                viewModel.loadingFlow.collect { isLoading ->
                    when {
                        isLoading && viewModel.isEnabled ->
                            ViewUtils2.show(binding?.llLoader)
                        isLoading ->
                            binding?.btContinue?.showLoading(binding?.root)
                        viewModel.isEnabled ->
                            ViewUtils2.hide(binding?.llLoader)
                        else ->
                            binding?.btContinue?.hideLoading(binding?.root)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A change of selected index re-renders the list from the latest addressesLive
                // value; the emitted index itself is not read.
                viewModel.selectedAddressIndexFlow.collect { index ->
                    showAddressList(viewModel.addressesLive.value?.data)
                }
            }
        }

        // Every emission first stops the button spinner. ERROR falls back to the form so the user
        // can add an address, and it locks the consent as primary only when the error payload's
        // isPrimaryAddress is true.
        viewModel.addressesLive.observe(this) { resource ->
            binding?.btContinue?.hideLoading(binding?.root)
            resource?.let {
                when (it.status) {
                    Status2.LOADING -> ViewUtils2.show(binding?.llLoader)
                    Status2.SUCCESS -> showAddressList(it.data)
                    Status2.ERROR -> {
                        ViewUtils2.hide(binding?.llLoader)
                        ViewUtils2.show(binding?.groupAddAddress)
                        showEmptyState(it.data?.data?.isPrimaryAddress == true)
                        ViewUtils2.hide(binding?.rvAddress)
                    }
                    else -> {}
                }
            }
        }


        // Result of updateAddress, which edit, set-as-default and row taps all use. LOADING picks
        // its loader by the same isEnabled rule as loadingFlow.
        viewModel.updateStatusLive.observe(this) { resource ->
            resource?.let {
                when (it.status) {

                    Status2.LOADING -> {
                        if (viewModel.isEnabled) {
                            ViewUtils2.show(binding?.llLoader)
                        } else {
                            binding?.btContinue?.showLoading(binding?.root)                        }
                    }

                    Status2.SUCCESS -> {


                        AnalyticsLogger.logEvent2(this@AddressActivity,"T2C_On_Save_Address_Completed",null)
                        binding?.btContinue?.hideLoading(binding?.root)

                        // 🔹 safely capture existing flag
                        val wasEnabled = viewModel.isEnabled

                        // wasEnabled keeps whether this update came from a row tap, because
                        // isEnabled is reset here before the branches below read it.
                        if (wasEnabled) {
                            ViewUtils2.hide(binding?.llLoader)
                            viewModel.isEnabled = false
                        }

                        // 🔹 clear selected address once
                        viewModel.selectedAddress = null

                        val response = it.data as? AddNewAddressDTO
                        // A SUCCESS status whose body is not successful still counts as a failure
                        // and only shows the server message.
                        val isSuccess = response?.success == true

                        if (isSuccess) {
                            MessageHelper.showShortToast(this, getString(R.string.address_updated))
                            // The first matching branch wins, so the order matters. Trace a
                            // MainActivity caller after editing through onEdit: wasEnabled and
                            // isDefault are both false, so the first two branches are skipped. The
                            // third branch calls finishWithResult, which sees isSubmitting and
                            // returns to the list, and then the list is fetched again.
                            when {
                                intent.hasExtra("from") &&
                                        intent.getStringExtra("from").equals("MainActivity") &&
                                        !viewModel.isDefault && wasEnabled -> {
                                    // A row tap from MainActivity closes through finishWithResult.
                                    finishWithResult()
                                    return@let
                                }

                                // Set-as-default from MainActivity stays on the list. The flag is
                                // cleared and the list is fetched again, and the saved page
                                // scrolls it back to the changed row.
                                intent.hasExtra("from") &&
                                        intent.getStringExtra("from").equals("MainActivity") &&
                                        (viewModel.isDefault) -> {
                                    viewModel.isDefault = false
                                    refreshAddressList()
                                    return@let
                                }

                                intent.hasExtra("from") &&
                                        intent.getStringExtra("from").equals("MainActivity") -> {
                                    finishWithResult()
                                    viewModel.isDefault = false
                                    refreshAddressList()
                                    return@let
                                }

                                // A row tap from payment_summary returns the tapped address, which
                                // onItemClick stored in viewModel.address, with editingAddress as
                                // fallback. This branch has no return, so the payment_summary
                                // block after the when also runs.
                                intent.hasExtra("from") &&
                                        intent.getStringExtra("from").equals("payment_summary") &&
                                        !viewModel.isDefault && wasEnabled -> {
                                    val resultIntent=Intent()
                                    resultIntent.putExtra("selected_address" , viewModel.address ?: editingAddress)
                                    setResult(RESULT_OK,resultIntent)
                                    finish()
                                }

                                 // Any other non-default update ends through finishWithResult.
                                 // This includes payment_summary updates where isDefault and
                                 // wasEnabled are both false.
                                 !viewModel.isDefault -> {
                                    finishWithResult()
                                }

                                // Set-as-default from payment_summary reaches this branch only
                                // because isDefault is true; it fetches the list again and stays
                                // on it.
                                intent.hasExtra("from") &&
                                        intent.getStringExtra("from").equals("payment_summary") &&
                                        (viewModel.isDefault) -> {
                                    viewModel.isDefault = false
                                    refreshAddressList()
                                    return@let
                                }

                                else -> {
                                    // Default updates from any other caller.
                                    finishWithResult()
                                }
                            }
                            // For payment_summary, the first address in the response body becomes
                            // the result and replaces any result set above.
                            if (intent.hasExtra("from") &&
                                intent.getStringExtra("from").equals("payment_summary")
                            ) {
                                val resultIntent = Intent()
                                resultIntent.putExtra(
                                    "selected_address",
                                    (it.data as? AddNewAddressDTO)?.data?.address?.firstOrNull()
                                )
                                setResult(RESULT_OK, resultIntent)
                                finish()
                                return@let

                            }
                            // The list is fetched again only when no branch above closed the
                            // screen, for example after finishWithResult switched back to the
                            // list.
                            if (!isFinishing) refreshAddressList()

                        } else {
                            MessageHelper.showShortToast(this, response?.message)
                        }
                    }

                    // Failure from the server or network: a toast shows the message, whichever
                    // loader the isEnabled rule started is stopped, and isEnabled is reset.
                    Status2.ERROR -> {
                        MessageHelper.showShortToast(this, it.message)

                        // 🔹 consume state safely
                        if (viewModel.isEnabled) {
                            ViewUtils2.hide(binding?.llLoader)
                            viewModel.isEnabled = false
                        } else {
                            binding?.btContinue?.hideLoading(binding?.root)
                        }
                    }
                    else -> {}
                }

            }
        }

        // Result of createAddress. Every emission first hides the button spinner, and LOADING
        // shows it again.
        viewModel.saveStatusLive.observe(this) { resource ->
            binding?.btContinue?.hideLoading(binding?.root)
            resource?.let {
                when (it.status) {

                    Status2.LOADING -> {

                        binding?.btContinue?.showLoading(binding?.root)

                    }

                    Status2.SUCCESS -> {
                        val response = it.data as? AddNewAddressDTO
                        val isSuccess = response?.success == true

                        if (isSuccess) {
                            AnalyticsLogger.logEvent2(this@AddressActivity,"T2C_On_Save_Address_Completed",null)
                            MessageHelper.showShortToast(this, getString(R.string.address_added_successfully))

                            // ✅ Safe extraction of address
                            val address = it.data?.data?.address?.firstOrNull()

                            // Only a response carrying at least one address leads to navigation; a
                            // success without one just shows the toast.
                            if (address != null) {

                                when {
                                    intent.hasExtra("from") &&
                                            intent.getStringExtra("from").equals("payment_summary") -> {
// Return to payment screen

                                        val resultIntent = Intent()
                                        resultIntent.putExtra(
                                            "selected_address",
                                            it.data?.data?.address?.firstOrNull()
                                        )
                                        setResult(RESULT_OK, resultIntent)
                                        finish()
                                        return@let
                                    }

                                    // For personal_details or MainActivity, finishWithResult
                                    // either closes the screen or, when the form was opened over
                                    // the list, returns to it, and the fetch then updates that
                                    // list. Other callers stay on the form.
                                    intent.hasExtra("from") &&
                                            intent.getStringExtra("from") == "personal_details" -> {

                                        finishWithResult()

                                        refreshAddressList()

                                    }

                                    intent.hasExtra("from") &&
                                            intent.getStringExtra("from") == "MainActivity" -> {

                                        finishWithResult()

                                        refreshAddressList()

                                    }

                                    else -> {
                                    }
                                }
                            }

                        }else {
                            MessageHelper.showLongToast(this, response?.message)
                        }
                    }

                    Status2.ERROR -> {
                        binding?.btContinue?.hideLoading(binding?.root)
                        MessageHelper.showLongToast(this, it.message)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Renders an AddressListDTO. A missing or unsuccessful body, or an empty list, falls back to
     * the form and passes isPrimaryAddress, so the first address is forced primary when that flag
     * is true.
     */
    private fun showAddressList(dto: AddressListDTO?) {
        ViewUtils2.hide(binding?.llLoader)

        // hasData is the dto itself, but only when success is exactly true; false or null both
        // count as no data.
        val hasData = dto?.takeIf { it.success == true }

        if (hasData == null) {
            showEmptyState(dto?.data?.isPrimaryAddress == true)
            return
        }

        val list = hasData.data?.list

        if (list.isNullOrEmpty()) {
            showEmptyState(hasData.data?.isPrimaryAddress ?: false)
            return
        }
        if (addressAdapter == null) {
            // Built once, with callbacks into the view model. onEdit sets isFetching, so the next
            // save updates instead of creating, and sets isSubmitting, so finishing returns to the
            // list; it shows the form before filling it. onSelect opens the delete sheet.
            // onPrimary sets isDefault and page, rebuilds the form state from the row's own
            // pincode, city and state, and updates that address by its reference number.
            // deliveryMode is true only when from is payment_summary; a missing extra compares as
            // false.
            addressAdapter = AddressAdapter(
                deliveryMode = intent.getStringExtra("from")
                    .equals("payment_summary"),
                onEdit = { address ->
                    AnalyticsLogger.logEvent2(this@AddressActivity,"T2C_On_Edit_Address_Clicked",null)
                    viewModel.isFetching = true
                    viewModel.isSubmitting = true
                    showEmptyState()
                    populateAddressFields(address)
                },
                onSelect = { address ,position->
                    AnalyticsLogger.logEvent2(this@AddressActivity,"T2C_On_Delete_Address_Clicked",null)
                    viewModel.selectedIndex = position
                    openDefaultAddressSheet(address.isPrimary,address.referenceNumber)
                },
                onPrimary = { address,position ->
                    AnalyticsLogger.logEvent2(this@AddressActivity,"T2C_On_Set_As_Default_Clicked",null)

                    viewModel.isDefault = true
                    viewModel.page = position
                    viewModel.setUiState(
                        viewModel.uiStateFlow.value.copy(
                            pinCodeDetailsDTO = PincodeDetailsDTO.Data(address.pinCodeReferenceNumber.orEmpty(), address.pinCode?.toInt(), address.stateRefNo, address.stateName, address.cityReferenceNumber, address.city),
                            addressType = address.addressType.orEmpty(),
                            isPrimary = true
                        )
                    )


                    viewModel.updateAddress(address.line1.orEmpty(),address.line2.orEmpty(),address.pinCode.orEmpty(),address.landmark.orEmpty(),address.name.orEmpty(),address.mobNumber.orEmpty(),address.referenceNumber)
                    viewModel.selectedIndex = position

                },
                onItemClick = { address,position ->
                    viewModel.isEnabled = true
                    if (address != null) {
                        // On a row tap the address is kept for the payment_summary result.
                        // isEnabled, set just above, gives this update the full-screen loader and
                        // the row-tap branches in the update observer.
                        viewModel.address = address
                        viewModel.setUiState(
                            viewModel.uiStateFlow.value.copy(
                                pinCodeDetailsDTO = PincodeDetailsDTO.Data(address.pinCodeReferenceNumber.orEmpty(), address.pinCode?.toInt(), address.stateRefNo, address.stateName, address.cityReferenceNumber, address.city),
                                addressType = address.addressType.orEmpty(),
                                isPrimary = true
                            )
                        )


                        // The same reference-number update as onPrimary, but without isDefault, so
                        // its success follows the non-default branches.
                        viewModel.updateAddress(address.line1.orEmpty(),address.line2.orEmpty(),address.pinCode.orEmpty(),address.landmark.orEmpty(),address.name.orEmpty(),address.mobNumber.orEmpty(),address.referenceNumber)
                    }
                }
            )

            // The layout manager and adapter are attached only when the adapter is first created.
            binding?.rvAddress?.apply {
                layoutManager = LinearLayoutManager(this@AddressActivity, LinearLayoutManager.VERTICAL, false)
                adapter = addressAdapter
            }
        }

        // Each render replaces the adapter's items with a copy of the fetched list.
        addressAdapter?.setItems(list.toMutableList())

        // Posted so the scroll runs after the new items are laid out. page is then reset to 0, so
        // later renders scroll to the first row unless onPrimary sets it again.
        binding?.rvAddress?.post {
            binding?.rvAddress?.smoothScrollToPosition(viewModel.page)
            viewModel.page = 0
        }


        showAddressListView()
    }

    /**
     * Builds a new sheet on each call and replaces bottomSheet. For a primary address, the cancel
     * button is hidden, the default-address text and icon are shown, and the delete button reads
     * okay.
     */
    private fun showDefaultAddressDialog(isDefault: Boolean, refNo: String?) {
        bottomSheet = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val view = BottomsheetDeleteAddressBinding.inflate(layoutInflater)

        bottomSheet?.setContentView(view.root)
        bottomSheet?.setCancelable(true)

        if (isDefault) {
            ViewUtils2.hide(view.cancelButton)
            view.title.text = getString(R.string.default_address)
            view.subTitle.text = getString(R.string.default_address_msg)
            view.deleteButton.text = getString(R.string.okay)
            view.image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_default_address_popup_icon))
        }

        ViewUtils2.setDebouncedClickListener(view.cancelButton,{ bottomSheet?.dismiss() })

        // Confirming deletes only a non-primary address that has a reference number; for a primary
        // address it just dismisses. The delete result comes back through collectResultFlow.
        ViewUtils2.setDebouncedClickListener(view.deleteButton,{
            bottomSheet?.dismiss()
            if (!isDefault) {
                refNo?.let { viewModel.deleteAddress(it) }
            }
        })

        bottomSheet?.show()
    }

    /**
     * Without a true show_address_listing extra, the screen opens straight on an empty form. With
     * it, addresses are fetched and the list appears on success.
     */
    private fun loadInitialAddresses() {
        val intent = intent
        if (intent != null && !intent.getBooleanExtra("show_address_listing", false)) {
            showEmptyState()
        } else {
            viewModel.fetchAddresses()
        }
    }

    /**
     * Switches to list mode and ends edit mode: with isFetching false the next form save creates
     * an address, and selectedAddress is cleared.
     */
    private fun showAddressListView() {
        viewModel.isFetching = false
        viewModel.selectedAddress = null
        ViewUtils2.hide(binding?.groupAddAddress)
        ViewUtils2.show(binding?.rvAddress)
        binding?.toolbar?.tvTitle?.text = getString(R.string.addresses)
        ViewUtils2.hide(binding?.clAdd)
        ViewUtils2.hide(binding?.viewLine)
        ViewUtils2.show(binding?.groupAddNewAddress)
        ViewUtils2.hide(binding?.tvAddressNote)
    }


    /**
     * Missing extras become empty strings in the view model.
     */
    private fun prefillUserDetails() {
        viewModel.mobile = intent.getStringExtra("mobile_number").orEmpty()
        viewModel.name = intent.getStringExtra("name").orEmpty()
    }

    /**
     * Validation runs while the user types, through a PincodeTextHandler attached to each field
     * and given this activity.
     */
    private fun attachValidation(
        editText: AppCompatEditText,
        inputLayout: TextInputLayout?,
        type: Int
    ) {
        ViewUtils2.addOnTextChangedListener(
            editText,PincodeTextHandler(type,inputLayout,editText,this)
        )
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, setting only that field's
     * error, so one save shows at most one error. The address type is checked last and reported as
     * a toast.
     */
    private fun isValidAddress(
        name: String?,
        mobile: String?,
        pin: String?,
        line1: String?,
        line2: String?,
        city: String?,
        landmark: String?
    ): Boolean {
        if (!InputValidator.isValidName(name)) {
            binding?.tilName?.error = getString(R.string.please_enter_a_valid_name)
            return false
        }
        if (!InputValidator.isValidPhoneNumber(mobile)) {
            binding?.tilMob?.error = getString(R.string.mobile_number_error)
            return false
        }
        // Line one needs at least 10 characters after trimming; for example, "Flat 12" has 7 and
        // is rejected.
        if ((line1.isNullOrEmpty() == true || (line1?.trim()?.length ?: 0) < 10)) {
            binding?.tilAddressLine1?.error = getString(R.string.text_room_number_error)
            return false
        }
        if (line2.isNullOrBlank()) {
            binding?.tilAddress2?.error = getString(R.string.please_enter_valid_area_colony)
            return false
        }
        // The landmark needs at least 5 characters after trimming, so "Park" fails and "Park St"
        // passes.
        if (landmark.isNullOrEmpty() || (landmark?.trim()?.length ?: 0) < 5) {
            binding?.tilLandmark?.error = getString(R.string.enter_valid_landmark)
            return false
        }
        // The pin must pass the six-digit, no-leading-zero check, so "560001" passes while
        // "056001" and "56001" fail.
        if (!InputValidator.isValidSixDigitCodeWithoutLeadingZero(pin)) {
            binding?.tilPin?.error = getString(R.string.pin_code_error)
            return false
        }
        // Only an empty city fails here; its value comes from the non-interactive city field.
        if (city?.isEmpty() == true) {
            binding?.tilCity?.error = getString(R.string.please_enter_valid_city)
            return false
        }
        // An empty type means no radio button was chosen, as after tvAddNewAddress resets it to an
        // empty string.
        if (viewModel.uiStateFlow.value.addressType.isEmpty()){
            MessageHelper.showShortToast(this, getString(R.string.validation_addr_type))
            return false
        }
        return true
    }

    /**
     * With the form visible, it validates and then updates in edit mode (isFetching) or creates
     * otherwise; results come back through updateStatusLive or saveStatusLive. With the list
     * visible, it returns the address argument, or editingAddress, as selected_address and closes.
     */
    private fun saveAddress(address: Address? = null) {
        if (binding?.groupAddAddress?.visibility == View.VISIBLE) {
            val name = binding?.etName?.text.toString()
            val mobile = binding?.etMob?.text.toString()
            val pin = binding?.etPin?.text.toString()
            val line1 = binding?.etAddressLine1?.text.toString()
            val line2 = binding?.etAddress2?.text.toString()
            val city = binding?.etCity?.text.toString()
            val landmark = binding?.etLandMark?.text.toString()

            if (isValidAddress(name,mobile,pin,line1,line2,city,landmark)) {
                AppLogger.logInfoWithTag("jgdjkaDAD","pincode : $pin   lin1 : $line1  line2: $line2  state : $state")
                when {
                    viewModel.isFetching -> {
                        viewModel.updateAddress(line1,line2,pin,landmark,name,mobile)}
                    else -> {
                        viewModel.createAddress(line1,line2,pin,landmark,name,mobile)
                    }
                }

            }
            return
        }

        val resultIntent = Intent().apply {
            putExtra("selected_address", address ?: editingAddress)
        }
        setResult(RESULT_OK, resultIntent)
        finish()

    }

    /**
     * When the form was opened over the list (isSubmitting), this clears the flag and returns to
     * the list instead of finishing, so back from an edit or new-address form lands on the list.
     */
    private fun finishWithResult() {
        if(viewModel.isSubmitting) {
            viewModel.isSubmitting = false
            ViewUtils2.hide(binding?.llLoader)
            showAddressListView()
            return
        }


        // A payment_summary caller that opened the list gets back the first address the adapter
        // holds, or null if the adapter was never built.
        if (intent.hasExtra("from")
            && intent.getStringExtra("from").equals("payment_summary")
            && intent.hasExtra("show_address_listing") && intent.getBooleanExtra("show_address_listing",false)
        ) {
            val resultIntent = Intent()
            resultIntent.putExtra("selected_address", addressAdapter?.getAddresses()?.firstOrNull())
            setResult(RESULT_OK, resultIntent)
            finish()
            return
        }

        // Every other caller gets RESULT_OK with no data.
        setResult(RESULT_OK)
        finish()
    }
    /**
     * Clears the typed fields and unlocks the consent checkbox that setPrimaryCheckState or
     * showEmptyState may have locked; if the box was checked, unchecking it also sets isPrimary to
     * false through its listener.
     */
    private fun clearFormFields() {
        with(binding) {
            this?.etName?.text?.clear()
            this?.etMob?.text?.clear()
            this?.etPin?.text?.clear()
            this?.etAddress2?.text?.clear()
            this?.etAddressLine1?.text?.clear()
            this?.etLandMark?.text?.clear()
            this?.cbConsent?.isChecked = false
            this?.cbConsent?.isEnabled = true
            this?.cbConsent?.isClickable = true
        }
    }
    /**
     * A primary address keeps the box checked and locked so the user cannot clear it; a
     * non-primary address gets an unchecked, editable box.
     */
    private fun setPrimaryCheckState(isPrimary: Boolean) {

        binding?.cbConsent?.isChecked = isPrimary
        binding?.cbConsent?.isEnabled = !isPrimary
        binding?.cbConsent?.isClickable = !isPrimary
    }


    /**
     * Sends the pin text as typed to fetchPincode; the lookup result reaches the form through the
     * state collected in observeViewModel.
     */
    fun syncPinCodeOf(){
        viewModel.fetchPincode(binding?.etPin?.text.toString())

    }

    /**
     * Fetches again; the result arrives through the addressesLive observer, which renders it with
     * showAddressList.
     */
    private fun refreshAddressList() {
        viewModel.fetchAddresses()
    }

    /**
     * Shows the add/edit form and hides the list; a true isPrimary forces the consent box checked.
     */
    private fun showEmptyState(isPrimary : Boolean = false) {
        with(binding) {
            ViewUtils2.show(this?.groupAddAddress)
            ViewUtils2.hide(this?.rvAddress)
            // While editing, the title set by populateAddressFields is kept; onEdit calls this
            // first and then fills the fields.
            if(!viewModel.isFetching) this?.toolbar?.tvTitle?.text = getString(R.string.shipping_address)
            ViewUtils2.show(this?.clAdd)
            ViewUtils2.show(this?.viewLine)
            ViewUtils2.hide(this?.groupAddNewAddress)



            // For payment_summary, the saved address is always primary: the box is checked, locked
            // and hidden along with its label, and the address note is shown.
            when {
                intent.hasExtra("from") &&
                        intent.getStringExtra("from").equals("payment_summary") -> {
                    ViewUtils2.show(this?.tvAddressNote)
                    this?.cbConsent?.isChecked = true
                    this?.cbConsent?.isClickable = false
                    this?.cbConsent?.isFocusable= false
                    this?.cbConsent?.visibility = View.GONE
                    this?.tvConsent?.visibility = View.GONE

                }

                else -> ViewUtils2.hide(this?.tvAddressNote)
            }

            // A true force_primary_address extra or isPrimary checks and locks the box but leaves
            // it visible.
            if (intent.getBooleanExtra("force_primary_address",false) || isPrimary) {
                this?.cbConsent?.isChecked = true
                this?.cbConsent?.isClickable = false
                this?.cbConsent?.isFocusable = false

            }
        }
    }

    /**
     * Fills the form from an existing address for editing; the city field and the state spinner
     * stay locked, while the pin and the other fields remain editable.
     */
    private fun populateAddressFields(address: Address) {
        with(binding) {
            // Without a binding there is nothing to fill.
            if (this == null) return
            this?.tilCity?.let {
                ViewUtils2.setInputLayoutInteractive(it, false)
            }
            this?.etCity?.let {
                ViewUtils2.setInteractive(it,  false)
            }
            this?.spnState?.isEnabled = false
            this?.toolbar?.tvTitle?.text = getString(R.string.edit_address)
            this?.etPin?.setText(address.pinCode.orEmpty())
            this?.etAddressLine1?.setText(address.line1.orEmpty())
            this?.etAddress2?.setText(address.line2.orEmpty())
            this?.etLandMark?.setText(address.landmark.orEmpty())
            this?.etMob?.setText(address.mobNumber.orEmpty())
            this?.etName?.setText(address.name.orEmpty())
            // selectedAddress marks the address under edit until showAddressListView or an update
            // result clears it.
            viewModel.selectedAddress = address

            // For payment_summary, the consent stays checked and hidden, as in showEmptyState; for
            // other callers it is locked only for primary addresses.
            when {
                intent.hasExtra("from") &&
                        intent.getStringExtra("from").equals("payment_summary") -> {

                    binding?.tvAddressNote?.let {
                        ViewUtils2.show(it)
                    }

                    this?.cbConsent?.isChecked = true
                    this?.cbConsent?.isClickable = false
                    this?.cbConsent?.isFocusable= false
                    this?.cbConsent?.visibility = View.GONE
                    this?.tvConsent?.visibility = View.GONE

                }
                else -> {
                    setPrimaryCheckState(address.isPrimary)
                }
            }

            // Any type other than HOME or OFFICE, including null, maps to OTHER. Checking the
            // radio button also fires the rgAddress listener, which writes the same type.
            if (address.addressType == "HOME") {
                binding?.rbHome?.isChecked = true
                viewModel.setUiState(viewModel.uiStateFlow.value.copy(addressType = "HOME")
                )
            } else if (address.addressType == "OFFICE") {
                binding?.rbOffice?.isChecked = true
                viewModel.setUiState(viewModel.uiStateFlow.value.copy(addressType = "OFFICE"))
            } else {
                binding?.rbOther?.isChecked = true
                viewModel.setUiState(viewModel.uiStateFlow.value.copy(addressType = "OTHER"))
            }
        }

    }

    /**
     * Called from the adapter's onSelect; it delegates to showDefaultAddressDialog with the row's
     * primary flag and reference number.
     */
    private fun openDefaultAddressSheet(isDefault: Boolean, refNo: String?) {
        showDefaultAddressDialog(isDefault,refNo)
    }


}
