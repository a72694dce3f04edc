/*
 * Fetches question content from a URL through the activity's test ViewModel, then switches to the
 * main dispatcher to hide the progress bar and either hide the title view when nothing came back
 * or show it with the HTML-rendered, trimmed text. The fetch runs on the caller's dispatcher, so
 * callers choose where it executes.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.widget.ProgressBar
import android.widget.TextView
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.ViewUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ComprehensionUrlLoadJob(
    activity: TestActivity,
    url: String,
    bar: ProgressBar,
    tvQTitle:TextView
){
   val result = activity.testViewModel.fetchAnswer(url) as String?

    withContext(Dispatchers.Main) {
        AppLogger.logInfoWithTag("ComprehensionUrl", url)

        ViewUtils2.hide(bar)

        if (result.isNullOrEmpty()) {
            ViewUtils2.hide(tvQTitle)
        }else{

            ViewUtils2.show(tvQTitle)
            //update the question content
            ViewUtils2.fromHtmlText(result,tvQTitle.rootView)?.apply {
                tvQTitle.text=this.trim()
            }



        }
    }

}
