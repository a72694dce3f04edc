/*
 * Suspends for 3000 ms without blocking the thread; DismissDialogCoroutine waits on it.
 */
package co.talvelin.dvgdi.presentation.payment

import kotlinx.coroutines.delay

internal suspend fun DismissDelayCoroutine() {
    delay(3000)
}
