/*
 * Holds the state of an address edit form: pincode lookup details, a loader flag, pincode error
 * details, and the editable city, state, type and primary values.
 */
package co.talvelin.dvgdi.presentation.address

import co.talvelin.dvgdi.data.remote.model.PincodeDetailsDTO

data class UpdateAddressFormState(
    val pinCodeDetailsDTO: PincodeDetailsDTO.Data? = null,
    val showLoader: Boolean = false,
    var isPincodeIncorrect: Boolean = false,
    var pinCodeErrorMessage: String = "",
    var editFieldsEnabled: Boolean = false,
    var cityName: String = "",
    var stateName: String = "",
    var addressType: String = "",
    var isPrimary: Boolean = false
)
