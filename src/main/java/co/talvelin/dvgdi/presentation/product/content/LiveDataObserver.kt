/*
 * Adapts a lambda to a LiveData Observer, passing each changed value straight to it.
 */
package co.talvelin.dvgdi.presentation.product.content

import androidx.lifecycle.Observer

class LiveDataObserver<T>(private val block: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
