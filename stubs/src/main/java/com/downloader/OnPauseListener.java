// Stand-in for PRDownloader (com.downloader), which the registry does not serve: the listener for
// a download pausing (called on the main thread).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
