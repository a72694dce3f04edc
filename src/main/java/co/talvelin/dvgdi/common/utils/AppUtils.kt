/*
 * Holds app-wide helpers for pruning the media download tracker, showing the exit dialog and a
 * forced-restart dialog, relaunching the app from the splash screen, and starting SMS retrieval.
 * handlePendingRestart chains the others: a stored restart flag triggers pruning downloads,
 * clearing preferences except the referral, then restartApp. showKillDialog reaches restartApp
 * through its OK button, on whichever activity MyApp reports as current.
 */
package co.talvelin.dvgdi.common.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.media3.exoplayer.offline.Download
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.data.receiver.MySMSBroadcastReceiver
import co.talvelin.dvgdi.databinding.LayoutErrorDialogBinding
import co.talvelin.dvgdi.presentation.splash.SplashActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

 object AppUtils {



    /**
     * Each tracker entry destructures into its uri and Download, and removal goes through the
     * tracker by uri; the result is always true.
     */
    fun removeFinishedDownloads(context: Context): Boolean {
        val downloadTracker = MediaDownloadManager.getDownloadTracker(context)
        val iterator = downloadTracker.getDownloads().iterator()

        while (iterator.hasNext()) {
            val (uri, download) = iterator.next()
            // Keeps only entries at least 99 % downloaded and without a failure reason; every other
            // entry is removed.
            if (download.percentDownloaded < 99 || download.failureReason != Download.FAILURE_REASON_NONE) {
                downloadTracker.removeDownload(uri)
            }
        }

        return true
    }
    fun showExitDialog(activity: ComponentActivity) {
        activity.apply {
            MaterialAlertDialogBuilder(
                this, R.style.AlertDialogTheme
            )
                .setTitle(resources.getString(R.string.exit_app_title))
                .setMessage(resources.getString(R.string.text_exit_app_message))
                .setPositiveButton(resources.getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton(resources.getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    // finishAffinity finishes this activity and those below it in the task that
                    // share its affinity.
                    finishAffinity()
                }
                .show()
        }
    }

    fun showKillDialog(resId: Int) {
        // Dialogs must be built on the main thread, and GlobalScope keeps the job independent of
        // any caller's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // With no current activity nothing is shown.
                MyApp.getInstance().getCurrentActivity()?.apply {
                    val dialog = Dialog(this)
                    val bindingDialog = LayoutErrorDialogBinding.inflate(LayoutInflater.from(this))
                    dialog.setContentView(bindingDialog.root)
                    // Back press and outside taps cannot close it, so OK is the only way out and
                    // it always restarts.
                    dialog.setCancelable(false)
                    // A transparent window lets the inflated layout's own background define the
                    // dialog's shape.
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    bindingDialog.tvMsg.text = getString(resId)
                    bindingDialog.btOk.setOnClickListener {
                        restartApp(this@apply)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            } catch (e: Exception) {
                // Failures are logged and reported but not rethrown, so the caller never sees
                // them.
                AppLogger.logInfoWithTag("Util", "app kill failed -> ${e.message}")
                ErrorReporter.recordException(e)
            }
        }

    }

    private fun restartApp(context: Context?) {
        val intent = Intent(context, SplashActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes the splash screen the root of a fresh task, discarding
        // existing activities, and NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context?.startActivity(intent)
        // This runs even when context was null and nothing was started.
        MyApp.getInstance().getCurrentActivity()?.finishAndRemoveTask()
    }

    fun handlePendingRestart(context: Context) {
        val shouldRestart = AppPreferences.getPendingRestart()
        // Any non-blank stored value counts as a pending restart; null or blank leaves everything
        // untouched.
        if (!shouldRestart.isNullOrBlank()) {
            removeFinishedDownloads(context)
            AppPreferences.clearAllExceptReferral()
            restartApp(context)
        }
    }
    fun startSmsRetriever2(context: Context?) {
        // A null context skips retrieval silently.
        if (context != null) {
            val client = SmsRetriever.getClient(context)
            val task = client.startSmsRetriever()
            task.addOnSuccessListener {
                // After retrieval starts, an explicit broadcast goes straight to
                // MySMSBroadcastReceiver.
                val intent = Intent(context, MySMSBroadcastReceiver::class.java)
                context.sendBroadcast(intent)

            }
            task.addOnFailureListener {
                AppLogger.logInfoWithTag("SMSReceiverError", "Failed to start SMS retrieval")
            }
        }
    }

}
