/*
 * Reads the active network from ConnectivityManager and reduces it to one of three int codes.
 */
package com.evsavia.nclr.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state (needs android.permission.ACCESS_NETWORK_STATE).
 */
public final class NetUtil {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private NetUtil() {
    }

    /**
     * NETWORK_NONE (-1) without a connected network, NETWORK_WIFI (1) on Wi-Fi, NETWORK_MOBILE (0)
     * on any other connected network.
     */
    @SuppressWarnings("deprecation")
    public static int getNetWorkState(Context context) {
        // Without a ConnectivityManager the state is reported as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info means no default network. A network that exists but is not yet connected
        // also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
