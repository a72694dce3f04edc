/*
 * Gets the Firebase Cloud Messaging token and hands it to WorkManager as a one-time upload job.
 * uploadToken uses the given token as it is. When the token is null or blank, it asks Firebase for
 * one and continues in onTokenFetched once that task finishes. Both routes end in
 * enqueueTokenUpload, which keys the job by the stored user's reference number, so each user has
 * at most one pending upload.
 */
package co.talvelin.dvgdi.common.objects;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import co.talvelin.dvgdi.common.utils.AppLogger;
import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO;
import co.talvelin.dvgdi.framework.SendFCMToSeverWorker;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FcmTokenManager {

    public static final FcmTokenManager INSTANCE = new FcmTokenManager();

    public static final void uploadToken(Context context, String token) {
        if (token == null || kotlin.text.StringsKt.isBlank(token)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    task -> onTokenFetched(context, task)
            );
        } else {
            enqueueTokenUpload(context, token);
        }
    }

    public static final void onTokenFetched(Context context, Task<String> task) {
        // A failed fetch is logged with its exception and nothing is enqueued; this code makes no
        // retry.
        if (!task.isSuccessful()) {
            AppLogger.INSTANCE.logErrorWithTag("HomeFragment", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = task.getResult();
        AppLogger.INSTANCE.logInfo("fcm token -> " + token);
        INSTANCE.enqueueTokenUpload(context, token);
    }

    public static final void enqueueTokenUpload(Context context, String token) {
        // Without a context, a stored user or a user reference number, the method returns silently
        // and no upload is scheduled.
        if (context == null) return;
        UserDetailDTO user = AppPreferences.INSTANCE.getUser();
        if (user == null) return;

        String uniqueWorkName = user.getUserReferenceNumber();
        if (uniqueWorkName == null) return;

        // The job waits until a network connection is available before it runs.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data inputData = new Data.Builder()
                .putString("fcm_token", token)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SendFCMToSeverWorker.class)
                .addTag(uniqueWorkName)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();

        // REPLACE cancels any still-pending upload under the same name, so a newer token
        // supersedes an older one for that user.
        WorkManager.getInstance(context).enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, request);
    }
}
