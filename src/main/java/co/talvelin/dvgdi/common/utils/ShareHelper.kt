package co.talvelin.dvgdi.common.utils

import android.app.Activity
import android.content.Intent

/**
 * Offers a text to the apps that can send it (the system share sheet).
 */
object ShareHelper {
    fun shareText(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    fun share(activity: Activity, text: String) = shareText(activity, text)
}
