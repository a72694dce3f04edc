/*
 * Shows each countdown value as formatted text in the timer view. When a value formats to all
 * zeros, it asks the view model to load the class again after a 2000 ms delay, using the live
 * class and course references read from the activity.
 */
package co.talvelin.dvgdi.presentation.product.details

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.DateUtils
import kotlinx.coroutines.flow.FlowCollector

internal class CountdownCollector(
    private val activity: ProductDetailsActivity
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        val formatDuration = value?.let { DateUtils.formatDuration(it) }
        val binding = activity.binding
        // A null value sets the timer text to null, because formatDuration is never called for it.
        binding?.tvTimer?.text = formatDuration
        // Matches only formatDuration's exact zero text, so every emission that formats to it
        // sends another load request.
        if (formatDuration == "00 : 00 : 00") {
            AppLogger.logInfoWithTag("sajdhkjas","inside 12")
            val viewModel = activity.viewModel
            val liveClass = ProductDetailsActivity.getLiveClass(activity)
            val classReference = liveClass?.classReferenceNumber.toString()
            val courseReference = ProductDetailsActivity.getCourseReference(activity)
            viewModel.loadAfterDelay(
                classReference,
                2000L,
                courseReference ?: ""
            )
        }
    }

}
