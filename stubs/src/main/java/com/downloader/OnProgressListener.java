// Stand-in for PRDownloader (com.downloader), which the registry does not serve: the listener for
// bytes written so far (called on the main thread).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
