package com.pridalia.app.socket;

import android.util.Log;

import com.pridalia.app.util.http.HttpClient;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket of a word-PK match. The address keeps its path but goes to the configured server;
 * the screen that opens it handles the server's messages in onMessage.
 */
public abstract class PkSocketClient extends WebSocketClient {
    private static final String TAG = "JWebSClientService";

    public PkSocketClient(URI serverUri) {
        super(URI.create(HttpClient.rewrite(serverUri.toString()).replaceFirst("^http", "ws")));
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Log.e(TAG, "onOpen()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, "onClose() " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError()", ex);
    }
}
