package co.talvelin.dvgdi.common.objects;

import android.content.Context;

import androidx.work.b0;
import androidx.work.g;
import androidx.work.q;
import androidx.work.t;

import co.talvelin.dvgdi.common.utils.AppLogger;
import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO;
import co.talvelin.dvgdi.framework.SendFCMToSeverWorker;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FcmTokenManager {

    public static final FcmTokenManager INSTANCE = new FcmTokenManager();

    /**
     * With a usable token the upload is queued at once; otherwise Firebase is asked for the
     * current token and the upload is queued from its callback.
     */
    public final void uploadToken(Context context, String token) {
        if (token == null || kotlin.text.t.B(token)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    task -> onTokenFetched(context, task)
            );
        } else {
            enqueueTokenUpload(context, token);
        }
    }

    public static final void onTokenFetched(Context context, Task<String> task) {
        // A failed fetch is only logged; nothing here retries it.
        if (!task.isSuccessful()) {
            AppLogger.INSTANCE.logErrorWithTag("HomeFragment", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = task.getResult();
        AppLogger.INSTANCE.logInfo("fcm token -> " + token);
        INSTANCE.enqueueTokenUpload(context, token);
    }

    /**
     * Returns silently when there is no context, no stored user or no user reference number, and
     * the token is then not sent.
     */
    public final void enqueueTokenUpload(Context context, String token) {
        if (context == null) return;
        UserDetailDTO user = AppPreferences.INSTANCE.getUser();
        if (user == null) return;

        String uniqueWorkName = user.getUserReferenceNumber();
        if (uniqueWorkName == null) return;

        androidx.work.e constraints = new androidx.work.e.a_2()
                .b(q.CONNECTED)
                .a();

        g inputData = new g.a_2()
                .e("fcm_token", token)
                .a();

        t request = new t.a_2(SendFCMToSeverWorker.class)
                .a(uniqueWorkName)
                .i(constraints)
                .l(inputData)
                .b();

        b0.h(context).d(request);
    }
}
