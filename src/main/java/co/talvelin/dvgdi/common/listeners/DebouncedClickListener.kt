/*
 * Wraps a click action so a tap within intervalMillis of the last accepted tap is ignored.
 */
package co.talvelin.dvgdi.common.listeners

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private var intervalMillis: Int = 2000, // Default 2000ms
                             private val action: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // The monotonic clock means wall-clock changes can't block taps.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        action(v) // Execute the click action
    }
}
