/*
 * Broadcast receiver for system download completion that acts only when the broadcast's id equals
 * downloadId; onComplete must be set before such a broadcast arrives.
 */
package co.talvelin.dvgdi.common.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public long downloadId;
    public Function0 onComplete;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra yields -1, which matches only if downloadId is also -1.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (id == downloadId) {
            MessageHelper.INSTANCE.showShortToast(context, "Download Complete");
            onComplete.invoke();
        }
    }
}
