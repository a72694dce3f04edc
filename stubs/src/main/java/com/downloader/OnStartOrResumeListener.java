// Stand-in for PRDownloader (com.downloader), which the registry does not serve: the listener for
// a download starting (called on the main thread).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
