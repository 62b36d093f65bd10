package syncbox.service.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvalix.syncbox.SyncBoxConfig;

/**
 * Stand-in for the syncbox SDK's session store (outside code): the login ticket and the sync
 * marks of the message sync, kept on the device. clear drops the parts SyncBoxConfig asks for.
 */
public class SyncBoxSession {

    private static final String SESSION = "syncbox_session";
    private static final String LOGIN = "login";
    private static final String SYNC = "sync";

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SESSION, Context.MODE_PRIVATE).edit();
        if (SyncBoxConfig.isLoginReset()) {
            editor.remove(LOGIN);
        }
        if (SyncBoxConfig.isSyncReset()) {
            editor.remove(SYNC);
        }
        editor.apply();
    }
}
