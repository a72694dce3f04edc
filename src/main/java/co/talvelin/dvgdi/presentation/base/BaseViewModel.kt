/*
 * Gives every view model one helper for starting coroutines that are tied to its lifetime.
 */
package co.talvelin.dvgdi.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        // The block runs on the IO dispatcher inside viewModelScope. It is cancelled when the
        // ViewModel is cleared, and it runs off the main thread.
        viewModelScope.launch(Dispatchers.IO, block = block)
    }
}
