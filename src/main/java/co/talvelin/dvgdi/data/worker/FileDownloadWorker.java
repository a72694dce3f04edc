package co.talvelin.dvgdi.data.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;

/**
 * Worker that keeps the context it was built with; doWork() uses neither the context nor the
 * parameters.
 */
public final class FileDownloadWorker extends Worker {
    public final Context context;

    public FileDownloadWorker(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}
