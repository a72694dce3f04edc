/*
 * Handles the result of an app update check for a HomeFragment. It starts the update flow when
 * updateAvailability() returns 2 and options' type is allowed, or shows the fragment's snackbar
 * when installStatus() is 11. Unless a flow was started, it then unregisters the fragment's
 * install-state listener.
 */
package co.talvelin.dvgdi.presentation.home

import android.content.IntentSender
import co.talvelin.dvgdi.common.utils.MessageHelper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

internal class UpdateCheckListener(
    private val options: AppUpdateOptions,
    private val fragment: HomeFragment
) : Function1<AppUpdateInfo, Unit> {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        handleUpdateInfo(appUpdateInfo)
    }

    fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2 &&
            appUpdateInfo.isUpdateTypeAllowed(options)
        ) {
            try {
                fragment.updateLauncher?.let {
                    fragment.appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        it,
                        options
                    )
                    // This return runs whenever updateLauncher is non-null, even if
                    // appUpdateManager is null, and it skips the unregister below. A null launcher
                    // falls through to that unregister.
                    return
                }
            } catch (e: IntentSender.SendIntentException) {
                // A SendIntentException from starting the flow shows this toast and then also
                // reaches the unregister call.
                MessageHelper.showLongToast(
                    fragment.requireActivity(),
                    "Something went wrong!"
                )
            }
        } else if (appUpdateInfo.installStatus() == 11) {
            fragment.showUpdateSnackbar()
        }
        // Runs when no update flow was started, including when no update applies, so the fragment's
        // install-state listener is removed after one check.
        fragment.appUpdateManager?.unregisterListener(fragment.installStateListener)
    }
}
