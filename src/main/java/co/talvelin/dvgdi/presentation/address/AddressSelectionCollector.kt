/*
 * Handles each Boolean from the view model's result flow for AddressActivity. True removes the row
 * at viewModel.selectedIndex, and first sets edit mode when the screen came from the payment
 * summary and that row is the address named in the intent. False shows any pending message once.
 */
package co.talvelin.dvgdi.presentation.address

import co.talvelin.dvgdi.common.utils.MessageHelper
import kotlinx.coroutines.flow.FlowCollector

class AddressSelectionCollector(private val activity: AddressActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleSelection(value)
    }

    private fun handleSelection(selected: Boolean) {
        if (selected) {
            with(activity) {
                if (intent.hasExtra("from") &&
                    intent.getStringExtra("from").equals("payment_summary") &&
                    intent.hasExtra("address_reference_number")
                ) {
                    val intentReferenceNumber: String? = intent.getStringExtra("address_reference_number")
                    // Read before removeAt below, because after the removal the same index points
                    // at a different address.
                    val selectedAddress = addressAdapter?.getAddresses()?.get(viewModel.selectedIndex)
                    if (intentReferenceNumber.equals(selectedAddress?.referenceNumber)) {
                        viewModel.isEditMode = true
                    }
                }

                addressAdapter?.removeAt(viewModel.selectedIndex)
            }
        } else {
            if (activity.viewModel.message.isNotEmpty()) {
                MessageHelper.showShortToast(activity, activity.viewModel.message)
                // Clearing the message keeps a later false from showing the same toast again.
                activity.viewModel.message = ""
            }
        }
    }
}
