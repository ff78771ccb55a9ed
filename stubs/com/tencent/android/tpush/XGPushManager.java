// Stand-in for the XG push SDK's XGPushManager (com.tencent.xinge:xinge), which no reachable registry serves: only the
// members this app calls. The push service itself is an outside service and is not rebuilt; the accounts bound on this
// device are kept in a SharedPreferences file of its own, and nothing goes over the network.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Local record of the push accounts bound on this device.
 */
public final class XGPushManager {
    private static final String PREFS_NAME = "xg_push_accounts";
    private static final String KEY_ACCOUNTS = "accounts";

    private XGPushManager() {
    }

    /**
     * Unbinds account from this device: it is dropped from the local record, so no push is meant
     * for it here any more.
     */
    public static void delAccount(Context context, String account) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> accounts = new HashSet<>(prefs.getStringSet(KEY_ACCOUNTS, new HashSet<String>()));
        if (accounts.remove(account)) {
            prefs.edit().putStringSet(KEY_ACCOUNTS, accounts).apply();
        }
    }
}
