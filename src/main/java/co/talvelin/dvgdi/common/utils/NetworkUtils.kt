/*
 * Answers connectivity questions from the system ConnectivityManager for a Context that may be
 * null, returning false when the context or manager is missing. isNetworkAvailable uses the
 * capabilities API on Android Q and later and the older active network info on earlier versions,
 * and isInternetAvailable just delegates to it. hasNetworkTransport looks for one of four
 * transports on the active network. isConnected and checkConnectionAndNotify only test whether
 * active network info exists, and the second also shows a snackbar.
 */
package co.talvelin.dvgdi.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import co.talvelin.app.R
import okhttp3.logging.HttpLoggingInterceptor

abstract class NetworkUtils {
    companion object {
        @JvmField
        val logger = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

        fun isNetworkAvailable(context: Context?): Boolean {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val network = connectivityManager.activeNetwork ?: return false
                val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
                // Only checks that the active network declares internet capability, whatever its
                // transport.
                return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                // Before Q, a missing active network info counts as offline.
                return networkInfo?.isConnected ?: false
            }
        }

        fun isInternetAvailable(context: Context?): Boolean = isNetworkAvailable(context)

        fun hasNetworkTransport(context: Context?): Boolean {
            context?.let {
                val connectivityManager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

                connectivityManager?.let {
                    val activeNetwork = it.activeNetwork
                    if (activeNetwork != null) {
                        val networkCapabilities = it.getNetworkCapabilities(activeNetwork)
                        // True for wifi, cellular, ethernet or bluetooth; any other transport
                        // alone, or no active network, ends at the false below.
                        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true ||
                                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) == true
                    }
                }
            }
            return false
        }

        /** Returns true if user connected to internet*/
        fun isConnected(context: Context?): Boolean {
            val connMgr =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = connMgr?.activeNetworkInfo
            // With a null context connMgr is also null, so the last line returns false as well.
            if (networkInfo == null && context != null) {
                return false
            }
            return connMgr?.activeNetworkInfo != null
        }

        /** Checks for connection and shows a message if not available internet*/
        fun checkConnectionAndNotify(context: Context?, view: View?): Boolean {
            val connMgr =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = connMgr?.activeNetworkInfo
            // The snackbar needs both view and context; the return value reflects connectivity
            // either way.
            if (networkInfo == null && view != null && context != null) {
                MessageHelper.showSnackbar(view, context.getString(R.string.check_internet))
            }
            return connMgr?.activeNetworkInfo != null
        }
    }
}
