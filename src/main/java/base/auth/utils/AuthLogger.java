package base.auth.utils;

import com.lanvalix.common.logger.Ln;

/**
 * Log lines of the sign-in flow, under their own tag.
 */
public class AuthLogger {

    public static void log(String message) {
        Ln.d("AuthLog", message);
    }
}
