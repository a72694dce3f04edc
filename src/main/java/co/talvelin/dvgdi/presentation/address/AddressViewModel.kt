/*
 * Holds the address screen's state and runs its address use cases: list, create, update, delete
 * and pincode lookup. Each operation goes through launch and collects a flow of Resource values,
 * then pushes each one to LiveData, the form StateFlow or a SharedFlow for the UI. fetchPincode
 * stores the matched pincode entry in the form state, and createAddress and updateAddress read
 * that entry back for the state, city and pincode reference fields of their request body. So a
 * successful lookup should come before a save. The plain mutable fields are screen state set from
 * outside; updateAddress reads selectedAddress.
 */
package co.talvelin.dvgdi.presentation.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.data.remote.model.Address
import co.talvelin.dvgdi.data.remote.model.AddNewAddressDTO
import co.talvelin.dvgdi.data.remote.model.AddressListDTO
import co.talvelin.dvgdi.data.remote.model.DeleteAddressDTO
import co.talvelin.dvgdi.data.remote.model.PincodeDetailsDTO
import co.talvelin.dvgdi.domain.use_cases.address.AddAddressUseCase
import co.talvelin.dvgdi.domain.use_cases.address.AddAddressUseCase2
import co.talvelin.dvgdi.domain.use_cases.address.DeleteAddressUseCase
import co.talvelin.dvgdi.domain.use_cases.address.GetAddressListUseCase
import co.talvelin.dvgdi.domain.use_cases.address.GetPincodeDetailsUseCase
import co.talvelin.dvgdi.domain.use_cases.state.StateUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AddressViewModel(
    private val addressListUseCase: GetAddressListUseCase,
    private val saveAddressUseCase: AddAddressUseCase,
    private val stateUseCase: StateUseCase,
    private val updateAddressUseCase: AddAddressUseCase2,
    private val pincodeUseCase: GetPincodeDetailsUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase
) : BaseViewModel() {

    private val _addressesLive = MutableLiveData<Resource<AddressListDTO>>()
    val addressesLive: LiveData<Resource<AddressListDTO>> get() = _addressesLive

    private val _saveStatusLive = MutableLiveData<Resource<AddNewAddressDTO>>()
    val saveStatusLive: LiveData<Resource<AddNewAddressDTO>> get() = _saveStatusLive

    val pincodeStatusLive = MutableLiveData<Resource<Any>>()

    /**
     * Star projection lets updateAddress post whatever Resource the update use case emits without
     * the cast that saveStatusLive needs.
     */
    private val _updateStatusLive = MutableLiveData<Resource<*>>()
    val updateStatusLive: LiveData<Resource<*>> get() = _updateStatusLive


    /**
     * Form state starts from a default PincodeDetailsDTO.Data and is then changed by copy in
     * fetchPincode or replaced whole through setUiState.
     */
    private val _uiState = MutableStateFlow(UpdateAddressFormState(PincodeDetailsDTO.Data()))
    val uiStateFlow: StateFlow<UpdateAddressFormState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until current collectors take the value and
     * drops it when there are none, so late subscribers never see earlier loading states.
     */
    private val _loadingFlow = MutableSharedFlow<Boolean>()
    val loadingFlow = _loadingFlow.asSharedFlow()

    private val _resultFlow = MutableSharedFlow<Boolean>()
    val resultFlow = _resultFlow.asSharedFlow()

    /** Each change of selectedIndex, for the list to redraw. */
    private val _selectedIndexFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val selectedAddressIndexFlow = _selectedIndexFlow.asSharedFlow()

    /**
     * Replaces the entire form state, which overwrites any pincode result fetchPincode has stored.
     */
    fun setUiState(state: UpdateAddressFormState) {
        _uiState.value = (state)
    }

    /**
     * Maps each lookup status onto the form state: LOADING clears city, state and error and shows
     * the loader; SUCCESS with usable data fills them from the first entry; anything else marks
     * the pincode incorrect. Error branches leave pinCodeDetailsDTO as it was.
     */
    fun fetchPincode(code: String) {
        launch {
            pincodeUseCase.getPincodeDetails(code).collect {
                when (it.status) {
                    Status2.ERROR -> {
                        _uiState.value = _uiState.value.copy(
                            pinCodeErrorMessage = it.message ?: "",
                            showLoader = false,
                            isPincodeIncorrect = true,
                            cityName = "",
                            stateName = "",
                        )
                    }

                    Status2.SUCCESS ->
                        if ((it.data as PincodeDetailsDTO?)?.success == true && !(it.data as PincodeDetailsDTO?)?.data.isNullOrEmpty()) {
                            _uiState.value = _uiState.value.copy(
                                showLoader = false,
                                isPincodeIncorrect = false,
                                pinCodeErrorMessage = "",
                                pinCodeDetailsDTO = (it.data as PincodeDetailsDTO?)?.data?.firstOrNull(),
                                cityName = (it.data as PincodeDetailsDTO?)
                                    ?.data
                                    ?.firstOrNull()?.cityName ?: "",
                                stateName = (it.data as PincodeDetailsDTO?)
                                    ?.data
                                    ?.firstOrNull()
                                    ?.stateName ?: "",
                            )
                        } else {
                            _uiState.value = _uiState.value.copy(
                                pinCodeErrorMessage = (it.data as PincodeDetailsDTO?)?.message
                                    ?: "",
                                showLoader = false,
                                isPincodeIncorrect = true,
                                cityName = "",
                                stateName = "",
                            )
                        }

                    // Clears the previous city, state and error so stale values are not shown
                    // while a new lookup runs.
                    Status2.LOADING -> _uiState.value = _uiState.value.copy(
                        pinCodeErrorMessage = "",
                        cityName = "",
                        stateName = "",
                        isPincodeIncorrect = false,
                        showLoader = true
                    )
                }
            }
        }
    }

    /**
     * Drives loadingFlow (true on LOADING, false once done) and emits on resultFlow only for
     * SUCCESS: true when the response reports success, otherwise false with the server message
     * kept in message. ERROR emits nothing on resultFlow and clears message.
     */
    fun deleteAddress(referenceNumber: String) {
        launch {
            kotlin.run {
                deleteAddressUseCase.deleteAddress(referenceNumber).collect {
                    when (it.status) {
                        Status2.SUCCESS -> {
                            _loadingFlow.emit(false)
                            if ((it.data as DeleteAddressDTO?)?.success == true) {
                                _resultFlow.emit(true)
                            } else {
                                _resultFlow.emit(false)
                                message = (it.data as DeleteAddressDTO?)?.message ?: ""
                            }
                        }

                        Status2.ERROR -> {
                            _loadingFlow.emit(false)
                            message = ""
                        }

                        Status2.LOADING -> {
                            _loadingFlow.emit(true)
                        }
                    }

                }
            }
        }
    }


    /**
     * Sends the same body as createAddress to the update use case, keyed by an address reference
     * number.
     */
    fun updateAddress(
        address1: String,
        address2: String,
        pinCode: String,
        landmark: String,
        name: String,
        phoneNumber: String,
        referenceNumber: String? = null
    ) {
        launch {
            val body = hashMapOf<String, Any?>(
                "state_reference_number" to _uiState.value.pinCodeDetailsDTO?.stateRefNumber,

                "state_name" to _uiState.value.pinCodeDetailsDTO?.stateName,
                "city_reference_number" to _uiState.value.pinCodeDetailsDTO?.cityRefNumber,
                "city_name" to _uiState.value.pinCodeDetailsDTO?.cityName,
                "pincode_reference_number" to _uiState.value.pinCodeDetailsDTO?.pincodeRefNumber,
                "pincode" to pinCode,
                "line_2" to address2,
                "landmark" to landmark,
                "line_1" to address1,
                "name" to name,
                "mobile_number" to phoneNumber,
                "label" to _uiState.value.addressType,
                "primary_address" to _uiState.value.isPrimary,
            )

            // The selected address takes precedence over the passed reference number
            val addressReferenceNumber: String = if (selectedAddress?.referenceNumber == null) {
                // Example: with selectedAddress null and referenceNumber "R1", "R1" is used; with
                // both null the request goes out with an empty string.
                referenceNumber ?: ""
            } else {
                selectedAddress!!.referenceNumber!!
            }

            // postValue hands values to the main thread, so if several Resources arrive before it
            // runs, observers may see only the last one.
            updateAddressUseCase.addNewAddress(addressReferenceNumber, body).collect {
                _updateStatusLive.postValue(it)
            }
        }

    }

    fun createAddress(
        address1: String,
        address2: String,
        pinCode: String,
        landmark: String,
        name: String,
        phoneNumber: String,
    ) {
        launch {
            // State, city and pincode references come from the last successful lookup in the form
            // state, while pinCode is the caller's text, so the two can differ if the field
            // changed without a new lookup.
            val body = hashMapOf<String, Any?>(
                "state_reference_number" to _uiState.value.pinCodeDetailsDTO?.stateRefNumber,
                "state_name" to _uiState.value.pinCodeDetailsDTO?.stateName,
                "city_reference_number" to _uiState.value.pinCodeDetailsDTO?.cityRefNumber,
                "city_name" to _uiState.value.pinCodeDetailsDTO?.cityName,
                "pincode_reference_number" to _uiState.value.pinCodeDetailsDTO?.pincodeRefNumber,
                "pincode" to pinCode,
                "line_2" to address2,
                "landmark" to landmark,
                "line_1" to address1,
                "name" to name,
                "mobile_number" to phoneNumber,
                "label" to _uiState.value.addressType,
                "primary_address" to _uiState.value.isPrimary,
            )

            // The use case's Resource is cast unchecked to the DTO type; a mismatched payload
            // fails only where an observer reads data.
            saveAddressUseCase.addAddress(body).collect {
                @Suppress("UNCHECKED_CAST")
                _saveStatusLive.postValue(it as Resource<AddNewAddressDTO>)

            }
        }
    }

    /**
     * Each Resource from the list use case, loading through result, is posted to addressesLive in
     * order.
     */
    fun fetchAddresses() {
        launch {
            addressListUseCase.getAddressList().collect {
                @Suppress("UNCHECKED_CAST")
                _addressesLive.postValue(it as Resource<AddressListDTO>)
            }
        }
    }

    /**
     * Plain screen state set from outside; of these, only selectedAddress, selectedIndex and
     * message are read or written by this class's own methods.
     */
    var isSubmitting = false

    var isEditMode = false

    var isDefault = false

    var address: Address? = null

    var isEnabled = false

    var page = 0

    var isFetching = false

    var selectedAddress: Address? = null

    /**
     * Starts at -1, meaning no address is selected.
     */
    var selectedIndex = -1
        set(value) {
            field = value
            // tryEmit never suspends; the one-slot extra buffer lets it succeed while a collector
            // is slow, and with no collectors the value is simply dropped.
            _selectedIndexFlow.tryEmit(value)
        }

    var message: String = ""

    var referenceNumber = ""

    var label = ""

    var mobile = ""

    var name = ""


    /**
     * Emits false on loadingFlow once at construction; because that flow keeps no replay, only
     * collectors already subscribed receive it.
     */
    init {
        launch {
            _loadingFlow.emit(false)
        }
    }

    /**
     * Cancels viewModelScope after the base cleanup so any work started in it stops once the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
