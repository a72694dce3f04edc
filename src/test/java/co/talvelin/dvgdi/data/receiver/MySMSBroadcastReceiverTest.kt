/*
 * Hands SMS-retriever broadcasts straight to the receiver, one with a success status and a message
 * and one with a timeout, and records every event that reaches ObservableHub's observers. The
 * observer is added before the calls and removed in finally, so it does not stay attached to the
 * shared hub for later tests. The single-element list shows that only the code from the successful
 * broadcast arrives.
 */
package co.talvelin.dvgdi.data.receiver

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import co.talvelin.dvgdi.common.objects.ObservableHub
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The retrieved SMS gives the six characters after its first ':' to the app's observers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MySMSBroadcastReceiverTest {
    @Test
    fun publishesTheCodeAfterTheColon() {
        val published = mutableListOf<Any?>()
        val observer = Observer { _, event -> published.add(event) }
        ObservableHub.instance.addObserver(observer)
        try {
            val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is: 482913 FA+9qCX9VSu")
            MySMSBroadcastReceiver().onReceive(ApplicationProvider.getApplicationContext(), intent)
            // A failed retrieval publishes nothing.
            MySMSBroadcastReceiver().onReceive(ApplicationProvider.getApplicationContext(),
                Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.TIMEOUT)))
        } finally {
            ObservableHub.instance.deleteObserver(observer)
        }
        // The comparison runs after the observer is detached, so it is already gone whatever the
        // outcome.
        assertEquals(listOf<Any?>("482913"), published)
    }
}
