// Stand-in for PRDownloader (com.downloader): one download. start() runs the HTTP GET on a
// background thread, writes the body to dirPath/fileName (a partial file is removed on failure or
// cancel) and reports start, progress, completion or error (and cancel) on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile OkHttpClient client;

    private final DownloadRequestBuilder spec;
    /**
     * Ids come from a running counter, so the same URL and target get a new id on every build;
     * PRDownloader derives the id from url, dirPath and fileName, so the same download keeps its
     * id.
     */
    private final int downloadId = NEXT_ID.getAndIncrement();
    private volatile Status status = Status.UNKNOWN;
    private volatile Call call;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder spec) {
        this.spec = spec;
    }

    static OkHttpClient client() {
        if (client == null) {
            synchronized (DownloadRequest.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    static Status statusOf(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    static void cancel(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request == null || request.status == Status.COMPLETED || request.status == Status.FAILED) {
            return;
        }
        request.status = Status.CANCELLED;
        Call running = request.call;
        if (running != null) {
            running.cancel();
        }
        MAIN.post(() -> {
            if (request.onCancelListener != null) {
                request.onCancelListener.onCancel();
            }
        });
    }

    @NonNull
    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the callers that set it; downloads here are never paused. */
    @NonNull
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    @NonNull
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    @NonNull
    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id (for getStatus and cancel). */
    public int start(@NonNull OnDownloadListener listener) {
        this.onDownloadListener = listener;
        REQUESTS.put(downloadId, this);
        status = Status.QUEUED;
        EXECUTOR.execute(this::run);
        return downloadId;
    }

    private void run() {
        if (status == Status.CANCELLED) {
            return;
        }
        status = Status.RUNNING;
        MAIN.post(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        File dir = new File(spec.dirPath);
        File file = new File(dir, spec.fileName);
        Request.Builder http = new Request.Builder().url(spec.url);
        for (Map.Entry<String, String> header : spec.headers.entrySet()) {
            http.header(header.getKey(), header.getValue());
        }
        try {
            call = client().newCall(http.build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(new Error(true, response.message(), response.code(), null));
                    return;
                }
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                long total = body.contentLength() < 0 ? 0 : body.contentLength();
                long written = 0;
                byte[] buffer = new byte[8192];
                // The body goes straight into fileName, so a partial file sits under the final
                // name until the download ends or the file is deleted; PRDownloader writes to a
                // temporary file and renames it on completion.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    long lastReport = 0;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        written += n;
                        long now = System.currentTimeMillis();
                        // Progress goes to the main thread at most every 100 ms, and once at the end.
                        if (now - lastReport >= 100 || written == total) {
                            lastReport = now;
                            Progress progress = new Progress(written, total);
                            MAIN.post(() -> {
                                if (onProgressListener != null) {
                                    onProgressListener.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            }
            if (status == Status.CANCELLED) {
                file.delete();
                return;
            }
            status = Status.COMPLETED;
            MAIN.post(() -> onDownloadListener.onDownloadComplete());
        } catch (IOException e) {
            file.delete();
            if (status != Status.CANCELLED) {
                fail(new Error(false, null, 0, e));
            }
        }
    }

    private void fail(Error error) {
        status = Status.FAILED;
        MAIN.post(() -> onDownloadListener.onError(error));
    }
}
