package co.talvelin.dvgdi.presentation.home

import androidx.lifecycle.Observer

/**
 * A wrapper for an Observer interface to observe changes in LiveData.
 *
 * @param function A function that takes an object value and returns Unit.
 */
internal class LiveDataObserverWrapper(private val function: Function1<Any, Unit>) : Observer<Any> {

    /**
     * Observes changes in LiveData and invokes the provided function with the new value.
     *
     * @param value The new value emitted by the LiveData.
     */
    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    // Wrappers around the same function are equal, so an observer can be removed by a new wrapper.
    override fun equals(other: Any?): Boolean {
        return other is LiveDataObserverWrapper && function == other.function
    }

    /**
     * Hashes the wrapped function so wrappers that are equal by the check above always share a
     * hash code, as HashMap-based observer lookup requires.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
