// Stand-in for PRDownloader (com.downloader): the state of a download, by its id.
package com.downloader;

public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
