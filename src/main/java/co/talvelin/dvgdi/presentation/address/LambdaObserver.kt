/*
 * Adapts a lambda into a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers around the same lambda count as the same observer.
 */
package co.talvelin.dvgdi.presentation.address

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    /**
     * This lets removeObserver find an observer by a new wrapper around the same function.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

}
