/*
 * Checks whether USB debugging is on and asks the user, in a themed two-button Material dialog, to
 * open the developer settings. The positive button hands the settings intent to the caller's
 * launcher, so the result comes back to the caller's registered callback when the user returns.
 * The negative button only closes the dialog, or also finishes the activity.
 */
package co.talvelin.dvgdi.common.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import co.talvelin.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DeveloperOptionsDialog {


    // Checks whether USB debugging (adb) is enabled in the developer settings
    fun isAdbEnabled(context: Context): Boolean {
        // A missing setting reads as 0, so it counts as disabled.
        val isDebuggingEnabled = Settings.Secure.getInt(
            context.contentResolver,Settings.Global.ADB_ENABLED,0)==1
        AppLogger.logInfoWithTag("swap-> ", if(isDebuggingEnabled) "debugging enabled" else "debugging not enabled")
        return isDebuggingEnabled
    }

    fun showConfirmationDialog(
        activity: Activity,
        title : String,
        message : String,
        positiveText : String,
        negativeText : String,
        launcher: ActivityResultLauncher<Intent>,
        negativeSuccess : Boolean? = false) {
        MaterialAlertDialogBuilder(activity,R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, which ->
                handlePositiveClick(launcher, dialog, which)
            }
            .setNegativeButton(negativeText) { dialog, which ->
                handleNegativeClick(negativeSuccess, activity, dialog, which)
            }
            .show()
    }

    private fun handlePositiveClick(
        launcher: ActivityResultLauncher<Intent>,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // The dialog is dismissed before the settings screen is launched.
        launcher.launch(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
    }

    private fun handleNegativeClick(
        negativeSuccess: Boolean?,
        activity: Activity,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // Both null and false keep the activity open; only true finishes it.
        if (negativeSuccess == true) activity.finish()
    }
}
