package base.sys.utils;

import android.net.Uri;

import com.lanvalix.common.util.Utils;
import com.lanvalix.live.utils.LiveLogger;

import java.net.InetAddress;

/**
 * Reports the stream server a room plays from: its domain and the address it resolves to, found
 * off the main thread.
 */
public class StreamDomainUtils {

    public static void report(final Object tag, String playUrl) {
        final String host = Utils.isEmptyString(playUrl) ? null : Uri.parse(playUrl).getHost();
        if (Utils.isEmptyString(host)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address;
                try {
                    address = InetAddress.getByName(host).getHostAddress();
                } catch (Exception e) {
                    address = "unresolved";
                }
                LiveLogger.logDebug(tag + " stream domain " + host + " -> " + address);
            }
        }, "StreamDomain").start();
    }
}
