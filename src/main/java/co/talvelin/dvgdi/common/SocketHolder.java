package co.talvelin.dvgdi.common;

import io.socket.client.e;

import org.json.JSONObject;

public final class SocketHolder {
    /**
     * Static and shared by every holder; while it is null, emit and disconnect do nothing.
     */
    public static e socket;

    public static final SocketHolder INSTANCE = new SocketHolder();
    public static final int MAX_CONNECTIONS = 8;

    public final void emit(String event, JSONObject data) {
        // Read once, so the check and the call use the same socket.
        e socket = this.socket;
        if (socket != null) {
            socket.a(event, data);
        }
    }

    public final void disconnect() {
        e socket = this.socket;
        if (socket != null) {
            socket.A();
        }

    }
}
