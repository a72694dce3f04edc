// Stand-in for PRDownloader (com.downloader), which the registry does not serve: downloads a URL
// to dirPath/fileName over HTTP (OkHttp, served) on a background thread, with the listeners called
// on the main thread.
package com.downloader;

import android.content.Context;
import androidx.annotation.NonNull;

public final class PRDownloader {
    private PRDownloader() {
    }

    /** Optional, as with the library: the downloader also works without it. */
    public static void initialize(@NonNull Context context) {
        DownloadRequest.client();
    }

    @NonNull
    public static DownloadRequestBuilder download(@NonNull String url, @NonNull String dirPath, @NonNull String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    @NonNull
    public static Status getStatus(int downloadId) {
        return DownloadRequest.statusOf(downloadId);
    }

    public static void cancel(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }
}
