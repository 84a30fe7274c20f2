/*
 * Reports device connectivity, either directly from ConnectivityManager or through an instance
 * that caches whether the active network is connected Wi-Fi or mobile. An instance registers a
 * receiver for CONNECTIVITY_ACTION broadcasts; each broadcast refreshes the cached flags and then
 * calls the listener. The receiver calls the listener without a null check, so
 * setOnDataNetworkAvailableListener should run before registerListener. Static helpers log the
 * network state through ErrorHelper and, on API 23 and later, check whether the active network has
 * validated internet access.
 */
package com.dortatia.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 *
 * Network Helper Utility functions
 */
public class NetworkHelper {
    private NetworkChangedReceiver receiver;
    private IntentFilter filter;
    private OnDataNetworkAvailable listener;

    /**
     * Flags are reset and set only by updateDataNetworkState; at most one is true after an update.
     */
    private boolean isMobile = false;
    private boolean isWifi = false;

    public NetworkHelper(){
        receiver = new NetworkChangedReceiver();
        filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }


    public interface OnDataNetworkAvailable{
        void onDataNetworkAvailable();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs an active network that is both connected and available; no active network gives
        // false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        return false;
    }


    public static void logNetworkInfoToCrashlytics(Context context) {
        try {
            // Log relevant connectivity info to Crashlytics.
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Capability logging needs API 23, so older devices log only the NetworkInfo state
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    logNetworkCapabilities(connectivityManager);
                }

                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (!networkInfo.isConnected()) {
                        ErrorHelper.log("No network connectivity");
                    } else {
                        ErrorHelper.log(networkInfo.toString());
                    }
                } else {
                    ErrorHelper.log("networkInfo is null");
                }

            } else {
                ErrorHelper.log("connectivityManager is null");
            }
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Returns the current internet capability validation status of the network with which
     * we are currently connected, or false if there is no such network at the time of the
     * query.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressWarnings("deprecation")
    public static boolean isInternetCapabilityValidated(Context context) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each lookup that returns null ends the check with false instead of throwing.
        if (null == connectivityManager) {
            return false;
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (null == activeNetwork) {
            return false;
        }

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (null == networkCapabilities) {
            return false;
        }

        // Validated means the system has confirmed internet access on this network, not only a
        // link.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void logNetworkCapabilities(@NonNull ConnectivityManager connectivityManager) {
        Network nw = connectivityManager.getActiveNetwork();
        if (nw != null) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(nw);
            if (nc != null) {
                ErrorHelper.log("Network capability validated: " + nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
            } else {
                ErrorHelper.log("Network capabilities: null");
            }
        } else {
            ErrorHelper.log("Network capability: no active network");
        }
    }

    public boolean isNetworkAvailableCached(){
        // Reflects the last updateDataNetworkState call and is false before the first one.
        return isMobile || isWifi;
    }

    public boolean updateDataNetworkState(Context context) {
        // Clearing both first makes a lost network, or an active type other than Wi-Fi and mobile,
        // report false.
        isMobile = false;
        isWifi = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            if (activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                isWifi = true;
            }
        } else if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            if (activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                isMobile = true;
            }
        }

        return isMobile || isWifi;
    }

    public void registerListener(Context context){
        // Each register must be paired with unregisterListener on the same context; unregistering
        // a receiver that is not registered throws.
        context.registerReceiver(receiver, filter);
    }

    public void unregisterListener(Context context){
        context.unregisterReceiver(receiver);
    }

    public void setOnDataNetworkAvailableListener(OnDataNetworkAvailable listener) {
        this.listener = listener;
    }


    private class NetworkChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                updateDataNetworkState(context);
                // Called on every connectivity broadcast whether or not a network is now up; the
                // listener can read isNetworkAvailableCached for the new state.
                listener.onDataNetworkAvailable();
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}
