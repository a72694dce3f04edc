// Stand-in for PRDownloader (com.downloader), which the registry does not serve: the listener for
// a download being cancelled (called on the main thread).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
