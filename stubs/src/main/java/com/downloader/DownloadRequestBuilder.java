// Stand-in for PRDownloader (com.downloader): the request being set up (URL, target, headers).
package com.downloader;

import androidx.annotation.NonNull;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    final Map<String, String> headers = new LinkedHashMap<>();

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @NonNull
    public DownloadRequestBuilder setHeader(@NonNull String name, @NonNull String value) {
        // A repeated header name replaces its value in this stub, whereas PRDownloader keeps each
        // distinct value under that name.
        headers.put(name, value);
        return this;
    }

    @NonNull
    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
