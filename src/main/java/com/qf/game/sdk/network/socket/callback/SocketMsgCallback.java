package com.qf.game.sdk.network.socket.callback;

import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;

/**
 * Receives what the game socket delivers, on the socket's thread: code 0 with each received
 * shell, -1 when a request could not be sent, -2 when the connection failed or was lost (shell
 * null for both).
 */
public interface SocketMsgCallback {

    int MESSAGE = 0;
    int SEND_FAILED = -1;
    int CONNECTION_LOST = -2;

    void onMsgCallback(ImProtoCommon.SafeShell shell, int code);
}
