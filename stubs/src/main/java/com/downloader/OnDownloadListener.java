// Stand-in for PRDownloader (com.downloader), which the registry does not serve: the listener for
// the end of a download (called on the main thread).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
