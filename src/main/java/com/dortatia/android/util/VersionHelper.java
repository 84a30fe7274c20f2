/*
 * Singleton that compares the installed version name with nag and force thresholds and stores the
 * results as preference flags. onApplicationCreate must run before initVersion, which reads the
 * package info through the context. initVersion sets the flags, and checkForRequiredUpgradeAction
 * later turns them into one navigation event.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;

import java.util.StringTokenizer;

public enum  VersionHelper {
    INSTANCE;

    private static final String TAG = "VersionHelper";
    private Context context;

    public void onApplicationCreate(Context context) {
        this.context = context;
    }

    public void initVersion(String nagVersion, String forceVersion) {
        try {
            // Versions are compared as integers built by makeVersionInt. Only
            // NameNotFoundException is caught here, so a NumberFormatException from an unparsable
            // version string reaches the caller.
            String currentVersionString = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            int nagVersionInt = makeVersionInt(nagVersion);
            int forceVersionInt = makeVersionInt(forceVersion);
            int currentVersionInt = makeVersionInt(currentVersionString);
            // The previous version is read before it is overwritten just below, so the upgrade
            // check at the end can compare the old and new values.
            int previousVersionInt = DortatiaPreferences.getInstance().getAppVersion();

            DortatiaPreferences.getInstance().setAppVersion(currentVersionInt);

            // Recomputed on every call, so moving past the force threshold clears the flag.
            DortatiaPreferences.getInstance().setForceUpgrade(currentVersionInt < forceVersionInt);

            boolean isNagRequired = currentVersionInt < nagVersionInt;

            // The counter alternates between calls. A stored 0 becomes 1, which is odd, so the nag
            // is set. A stored 1 becomes 2, which is even, so it is reset to 0 with no nag. The
            // nag is therefore armed on every other call.
            if (!DortatiaPreferences.getInstance().isForceUpgrade() && isNagRequired ) {
                int upgradeMessageCount = DortatiaPreferences.getInstance().getUpgradeMessageCount();
                upgradeMessageCount++;
                int mod = upgradeMessageCount % 2;
                if (1 == mod) {
                    DortatiaPreferences.getInstance().setNagUpgrade(true);
                }
                else if (0 == mod) {
                    upgradeMessageCount = 0;
                }
                DortatiaPreferences.getInstance().setUpgradeMessageCount(upgradeMessageCount);
            }

            // Runs after the nag logic, so after an upgrade the counter is 0, and the next call
            // that needs a nag arms it right away.
            if (previousVersionInt < currentVersionInt) { // check for an upgrade and reset upgrade message counter
                DortatiaPreferences.getInstance().setUpgradeMessageCount(0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorHelper.log(e);
        }
    }

    public boolean checkForRequiredUpgradeAction(OnFragmentInteractionListener fragmentInteractionListener) {
        // Force is checked first, so a forced upgrade hides the nag. The nag flag is cleared after
        // it is sent, so each arming gives one navigation.
        if (DortatiaPreferences.getInstance().isForceUpgrade()) {
            fragmentInteractionListener.onFragmentInteraction(UriHelper.Navigation.buildForceUpgradeUri());
            return true;
        } else if (DortatiaPreferences.getInstance().isNagUpgrade()) { // check after force since this should never happen simultaneously
            fragmentInteractionListener.onFragmentInteraction(UriHelper.Navigation.buildNagUpgradeUri());
            DortatiaPreferences.getInstance().setNagUpgrade(false);
            return true;
        }
        return false;
    }

    private static int makeVersionInt(String version) {
        // Delimiters are '.', '-', 'a' and 'g'. Up to three tokens are weighted 1000000, 1000 and
        // 1, and extra tokens are ignored. For example, "5.12.3" gives 5012003, and "5.12" gives
        // 5012000.
        StringTokenizer st = new StringTokenizer(version, ".-ag");
        int rval = 0;
        for (int nexp = 3, powr = 1000000; st.hasMoreTokens() && nexp-- > 0; powr /= 1000) {
            rval += Integer.parseInt(st.nextToken()) * powr;
        }
        return rval;
    }
}
