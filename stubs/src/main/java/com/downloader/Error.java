// Stand-in for PRDownloader (com.downloader): why a download failed (an HTTP answer other than
// 2xx, or a connection/file error).
package com.downloader;

public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String serverErrorMessage;
    private final int responseCode;
    private final Throwable connectionException;

    Error(boolean serverError, String serverErrorMessage, int responseCode, Throwable connectionException) {
        this.serverError = serverError;
        this.connectionError = !serverError;
        this.serverErrorMessage = serverErrorMessage;
        this.responseCode = responseCode;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }

    @Override
    public String toString() {
        return serverError ? "HTTP " + responseCode + " " + serverErrorMessage : String.valueOf(connectionException);
    }
}
