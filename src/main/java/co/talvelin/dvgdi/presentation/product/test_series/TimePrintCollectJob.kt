/*
 * Collects the ViewModel's elapsed time flow until the coroutine is cancelled, skipping null
 * values and writing each formatted duration into the question time view when the activity binding
 * exists.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.DateUtils

suspend fun TimePrintCollectJob(activity: TestActivity) {
    activity.testViewModel.elapsedState
        .collect { elapsed ->
            elapsed?.let {
                AppLogger.logInfoWithTag(
                    "Question TimePrint",
                    elapsed.toString()
                )
                activity.getBinding()?.tvQTime?.text =
                    DateUtils.formatDuration(it)
            }
        }
}
