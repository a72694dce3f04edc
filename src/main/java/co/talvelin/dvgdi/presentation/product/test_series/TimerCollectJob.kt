/*
 * Collects the ViewModel's countdown flow until cancelled, ignoring nulls. Each value updates the
 * toolbar timer, and also the dialog footer, but only while that dialog is showing. Once the
 * remaining value reaches zero or below, submission is enabled and the activity's isTimeUp and
 * isAnswerSaved flags decide what follows, so every later emission at or below zero re-runs that
 * check.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.DateUtils

suspend fun TimerCollectJob(activity: TestActivity) {
    activity.testViewModel.countdownState
        .collect { remaining ->
            if (remaining != null) {
                // ---- Outer toolbar timer ----
                activity.getBinding()?.toolbarTest?.tvTime?.text =
                    DateUtils.formatDuration(remaining)
                AppLogger.logWarningWithTag(
                    "swap-> ",
                    "Timer: " + DateUtils.formatDuration(remaining)
                )
                // ---- Footer text in dialog ----
                if (activity.bottomSheetDialog2.isShowing) {
                    activity.binding2.tvTimeLeft.text =
                        DateUtils.formatDuration(remaining)
                }
                // ---- On Timer Finish ----
                if (remaining <= 0) {
                    AppLogger.logInfoWithTag("IsOver","1")
                    activity.setSubmitEnabled(true)
                    // The first true branch wins: with isTimeUp false, submitAndExit runs whatever
                    // isAnswerSaved holds; with isTimeUp true and isAnswerSaved false, autoSubmit
                    // runs; with both true, nothing further happens.
                    when {

                        !activity.isTimeUp -> {
                            activity.submitAndExit()
                        }

                        !activity.isAnswerSaved -> {
                            activity.autoSubmit()
                        }
                    }
                }
            }
        }
}
