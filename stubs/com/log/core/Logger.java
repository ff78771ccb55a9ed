// Stand-in for the com.log.core logging helper, which no reachable registry serves: only the members this app calls.
package com.log.core;

import android.util.Log;

/**
 * Formatted debug logging through android.util.Log.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    /**
     * Logs format filled in with args, as String.format does; with no args the text is logged
     * as it is, so a stray '%' in a plain message does no harm.
     */
    public static void d(String format, Object... args) {
        String message = (args == null || args.length == 0) ? format : String.format(format, args);
        Log.d(TAG, String.valueOf(message));
    }
}
