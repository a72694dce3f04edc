/*
 * Handles text changes in a pincode field, with the mode fixed by type when the handler is built.
 * Mode 1 reads the activity's own binding.etPin rather than the text passed to invoke. Only when
 * that field holds exactly six characters does it hide the keyboard and call syncPinCodeOf.
 * Shorter or longer input clears the city and state in the view model's UI state.
 */
package co.talvelin.dvgdi.presentation.address

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import co.talvelin.dvgdi.common.utils.InputMethodHelper
import co.talvelin.dvgdi.common.utils.MessageHelper
import com.google.android.material.textfield.TextInputLayout

class PincodeTextHandler(
    private val type: Int,
    private val etPinContainer: TextInputLayout?,
    private val etPin: AppCompatEditText,
    private val activity: AddressActivity
) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        handleInput(text.toString())
    }

    private fun handleInput(text: String?) {
        // type 0 clears the error, type 1 checks the pincode, any other value shows a toast.
        if (type == 0) {
            etPinContainer?.error = ""
            etPinContainer?.isErrorEnabled = false
            // Removes any drawable on all four sides of the field.
            etPin.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (type == 1) {
            // For example, "56001" has five characters and clears city and state, while "560012"
            // triggers the lookup. If binding is null the length is null, which is not 6, so the
            // clearing branch runs.
            if (TextUtils.isEmpty(activity.binding?.etPin?.text.toString()) || activity.binding?.etPin?.text?.length != 6) {
                // Incomplete pincode: clear the looked-up city and state
                activity.viewModel.setUiState((activity.viewModel.uiStateFlow.value).copy(
                    cityName = "", stateName = ""
                ))
            } else {
                etPinContainer?.error = ""
                etPinContainer?.isErrorEnabled = false
                InputMethodHelper.hideKeyboard(activity)
                activity.syncPinCodeOf()
            }
        } else {
            MessageHelper.showLongToast(activity, "Enter pincode")
        }
    }
}
