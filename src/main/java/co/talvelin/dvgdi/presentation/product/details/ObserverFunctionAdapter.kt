/*
 * Wraps a Kotlin function as a LiveData Observer and passes each value to it.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Helper class ObserverFunctionAdapter managing logic for ContentActivity.
 */
class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when they wrap the same function, so adapters built around one lambda
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    /**
     * Hashes the function, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
