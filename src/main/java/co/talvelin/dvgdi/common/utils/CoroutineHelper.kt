/*
 * Lifecycle-aware coroutine helpers. stateInScope turns a flow into a StateFlow;
 * collectInLifecycle, built on launchInLifecycle, collects only while an activity is at a given
 * state; updateList replaces a list held in a MutableStateFlow. Each also has an extension form
 * that forwards to it.
 */
package co.talvelin.dvgdi.common.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun <T> stateInScope(
    flow: Flow<T>,
    scope: CoroutineScope,
    initialValue: T,
    started: SharingStarted = SharingStarted.WhileSubscribed(5000)
): StateFlow<T> {
    // WhileSubscribed(5000) keeps the upstream running five seconds after the last collector
    // leaves, so a quick rotation doesn't restart it.
    return flow.stateIn(scope, started, initialValue)
}

fun <T> collectInLifecycle(
    activity: AppCompatActivity,
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) {
    launchInLifecycle(activity, state) {
        // collectLatest cancels the block still handling an older value when a newer one arrives.
        flow.collectLatest(block)
    }
}

fun launchInLifecycle(
    activity: AppCompatActivity,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Logs an uncaught failure of the block instead of crashing; the launched job then ends.
    val handler = CoroutineExceptionHandler { _, e ->
        AppLogger.logWarningWithTag(
            "CoroutineExceptionHandler",
            "Coroutine failed: ${e.localizedMessage}"
        )
    }

    return activity.lifecycleScope.launch(handler) {
        // Starts block each time the activity reaches state and cancels it when it drops below.
        activity.repeatOnLifecycle(state, block)
    }
}

/**
 * Safely updates a MutableStateFlow list.
 *
 * @param flow The MutableStateFlow to update.
 * @param update A lambda where you modify the list (e.g. add, remove, set).
 */
fun <T> updateList(flow: MutableStateFlow<List<T>>, update: (MutableList<T>) -> Unit) {
    flow.update { currentList ->
        val newList = currentList.toMutableList()
        // Working on a copy emits a new list instance; update may rerun this lambda on contention.
        update(newList)
        newList
    }
}

// The same helpers in the receiver form the view models and screens call them with
@JvmName("stateInScopeOf")
fun <T> Flow<T>.stateInScope(
    scope: CoroutineScope,
    initialValue: T,
    started: SharingStarted = SharingStarted.WhileSubscribed(5000)
): StateFlow<T> = stateInScope(this, scope, initialValue, started)

/**
 * JvmName keeps each extension from clashing on the JVM with the same-parameter function it calls.
 */
@JvmName("collectInLifecycleOf")
fun <T> AppCompatActivity.collectInLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) = collectInLifecycle(this, flow, state, block)

@JvmName("updateListOf")
fun <T> MutableStateFlow<List<T>>.updateList(update: (MutableList<T>) -> Unit) = updateList(this, update)
