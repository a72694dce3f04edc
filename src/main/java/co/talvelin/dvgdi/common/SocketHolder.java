/*
 * Holds one process-wide Socket.IO socket in a static field that other code assigns. emit and
 * disconnect act on that socket and do nothing while it is null.
 */
package co.talvelin.dvgdi.common;

import io.socket.client.Socket;

import org.json.JSONObject;

public final class SocketHolder {
    public static Socket socket;

    public static final SocketHolder INSTANCE = new SocketHolder();
    public static final int MAX_CONNECTIONS = 8;

    public static final void emit(String event, JSONObject data) {
        // Reading the field once means the null check and the call use the same reference.
        Socket socket = SocketHolder.socket;
        if (socket != null) {
            socket.emit(event, data);
        }
    }

    public static final void disconnect() {
        Socket socket = SocketHolder.socket;
        if (socket != null) {
            socket.disconnect();
        }

    }
}
