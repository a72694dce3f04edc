/*
 * Runs a callback when a connectivity-change broadcast arrives and NetworkUtils reports a network
 * as available; broadcasts with other actions, or any that arrive while offline, are ignored.
 */
package co.talvelin.livestream.presentation.liveClass

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import co.talvelin.dvgdi.common.utils.NetworkUtils

class NetworkChangeReceiver(private val onNetworkChanged: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                onNetworkChanged()
            }
        }
    }
}
