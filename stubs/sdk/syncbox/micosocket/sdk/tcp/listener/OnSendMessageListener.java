package syncbox.micosocket.sdk.tcp.listener;

/**
 * Stand-in for the syncbox socket SDK's send listener (outside code). A request with a listener
 * gets exactly one of the two calls: the reply body, or an error code (see ConnectionsManager).
 */
public interface OnSendMessageListener {

    void onSuccess(byte[] data);

    void onSendFailed(int errorCode);
}
