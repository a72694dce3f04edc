/*
 * Wraps a lambda as a LiveData observer that passes each value to it.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same lambda count
     * as the same observer, for example when removing one.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false
    override fun hashCode(): Int = functionDelegate.hashCode()
}
