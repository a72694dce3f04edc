/*
 * Applies each form state to the activity's binding. While the loader shows, every view under the
 * root is disabled. The state also sets or clears the pincode error, and fills city and state once
 * pincode details exist. Each access goes through binding?, so a state that arrives when binding
 * is null changes nothing.
 */
package co.talvelin.dvgdi.presentation.address

import co.talvelin.dvgdi.common.utils.ViewUtils2
import kotlinx.coroutines.flow.FlowCollector

class AddressStateRenderer(private val activity: AddressActivity) : FlowCollector<UpdateAddressFormState> {
    override suspend fun emit(value: UpdateAddressFormState) {
        renderState(value)
    }

    private fun renderState(state: UpdateAddressFormState) {
        if (state.showLoader) {
            activity.binding?.llLoader?.let { ViewUtils2.show(it) }
            activity.binding?.root?.let { ViewUtils2.setEnabledRecursively(it, false) }
        } else {
            activity.binding?.llLoader?.let { ViewUtils2.hide(it) }
            activity.binding?.root?.let { ViewUtils2.setEnabledRecursively(it, true) }
        }

        if (state.isPincodeIncorrect) {
            activity.binding?.tilPin?.error = state.pinCodeErrorMessage
        } else {
            // Emptying the text alone keeps the error space, and turning isErrorEnabled off
            // collapses it.
            activity.binding?.tilPin?.error = ""
            activity.binding?.tilPin?.isErrorEnabled = false
        }

        // If pinCodeDetailsDTO is null, the city and state fields keep whatever text they already
        // have.
        state.pinCodeDetailsDTO?.let {
            activity.binding?.etCity?.setText(state.cityName)
            activity.binding?.spnState?.editText?.setText(state.stateName)
        }
    }
}
