package com.dortatia.android.util;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;

/**
 * My Home for Activity-y Stuff
 */
public enum ActivityHelper {
    /**
     * Enum Singleton pattern
     */
    I;

    /**
     * the Activity
     */
    private MainActivity activity;
    /**
     * Saved instance state key
     */
    private static final String KEY_IS_LOCKED_TO_PORTRAIT = DeviceHelper.class.getSimpleName() + ".isLockedToPortrait";
    /**
     * Whether the orientation should be locked to portrait
     */
    boolean lockPortraitIntent = true;
    /**
     * Defaults in XML
     */
    boolean lockPortraitDefault = false;

    ActivityHelper() {
    }

    /**
     * When activity is created
     *
     * @param activity
     * @param savedInstanceState
     */
    public void onActivityCreate(MainActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        try {
            // Without saved state, the intent this singleton already holds stays in effect. A
            // bundle lacking the key restores true.
            if (null != savedInstanceState) {
                this.lockPortraitIntent = savedInstanceState.getBoolean(KEY_IS_LOCKED_TO_PORTRAIT, true);
            }

            // Read on every create so it follows the current resources. If anything here throws,
            // the orientation is left unchanged.
            this.lockPortraitDefault = activity.getResources().getBoolean(R.bool.orientation_lock_portrait);
            updateOrientationConfig();
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Saves the lock setting
     *
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_LOCKED_TO_PORTRAIT, lockPortraitIntent);
    }

    /**
     * Forces new lock setting.
     *
     * @param lockToPortraitOrientation
     */
    public void updateOrientationConfig(boolean lockToPortraitOrientation) {
        this.lockPortraitIntent = lockToPortraitOrientation;
        updateOrientationConfig();
    }

    /**
     * Applies the requested orientation to the activity
     */
    private void updateOrientationConfig() {
        // Portrait is requested only when both the saved intent and the resource default are true.
        // Every other combination unlocks to unspecified. The call is skipped when the requested
        // orientation already matches. onActivityCreate must have set activity first.
        final int orientationAtThisMoment = activity.getRequestedOrientation();
        if (!lockPortraitIntent) {
            // This is all we need to unlock
            if (orientationAtThisMoment != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else if (lockPortraitDefault) {
            if (orientationAtThisMoment != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (orientationAtThisMoment != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Getter
     *
     * @return the MainActivity
     */
    public MainActivity getMainActivity() {
        return activity;
    }
}
