package com.dortatia.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.firebase.components.MissingDependencyException;

public class DisplayUtil {

    /**
     * Breakpoints are in dp and match the width checks in DeviceHelper.
     */
    public static final int TABLET_LANDSCAPE_BREAKPOINT_DP = 720;
    public static final int TABLET_PORTRAIT_BREAKPOINT_DP = 533;
    public static final int TABLET_LANDSCAPE_WIDE_BREAKPOINT_DP = 800;

    /** The display density scale factor */
    private static Float density;

    /**
     * If resources or metrics are missing, density is left null and getDensity falls back to 1.
     */
    public static void onApplicationCreate(@NonNull Context applicationContext) {
        Resources resources = applicationContext.getResources();
        DisplayMetrics displayMetrics = (resources != null) ? resources.getDisplayMetrics() : null;
        density = (displayMetrics != null) ? displayMetrics.density : null;
    }

    /**
     * Called before onApplicationCreate, or after it found no metrics, this logs and returns 1, so
     * px and dp convert 1:1.
     */
    public static float getDensity() {
        if (density == null) {
            ErrorHelper.log(new MissingDependencyException("Density should have been set, but wasn't. Need to investigate since the user will get hte default"));
            return 1;
        }
        return density;
    }

    public static float getTargetDensity() {
        return getTargetDensity(getDensity());
    }
    /**
     * find correct target density asset level to use, never go below medium.
     * @param resourceNumber 1 for medium, 1.5 for hiDPI, 2 for xhiDPI, 3 for xxhiDPI, 4 for xxxhiDPI
     * @return the smallest target density not below the given density, at most xxxhiDPI
     */
    public static float getTargetDensity(final float resourceNumber) {
        // Starting at XXXHIGH clamps anything above 4 to 4. For example 2.625 gives 3, 0.75 gives
        // 1, and 5 gives 4.
        float target = TargetDensities.XXXHIGH.getDensity();
        for (TargetDensities targetDensity : TargetDensities.values()) {
            if (resourceNumber <= targetDensity.getDensity()) {
                if (target > targetDensity.getDensity()) {
                    target = targetDensity.getDensity();
                }
            }
        }
        return target;
    }

    /**
     * Converts a value from pixels to density-independent pixels (dp).
     *
     * @param pxValue A value in px (pixels) unit. Which we need to convert into dp
     * @return An int value to represent dp equivalent to px value
     */
    public static int convertPxToDp( final int pxValue ) {
        return convertPxToDp( pxValue, getDensity() );
    }

    /**
     * Converts a value from pixels to density-independent pixels (dp).
     *
     * @param pxValue A value in px (pixels) unit. Which we need to convert into dp
     * @param density The density
     * @return An int value to represent dp equivalent to px value
     */
    public static int convertPxToDp( final int pxValue, final float density ) {
        // Rounds up. 100px at density 2.625 is 38.1, which becomes 39dp.
        return (int) Math.ceil( pxValue / density );
    }

    /**
     * Converts a value from pixels to points (pt).
     *
     * @param pxValue A value in px (pixels) unit. Which we need to convert into pt
     * @return An int value to represent pt equivalent to px value
     */
    public static int convertPxToPt(final int pxValue ) {
        return convertPxToPt( pxValue, getDensity() );
    }

    /**
     * Converts a value from pixels to points (pt).
     *
     * @param pxValue A value in px (pixels) unit. Which we need to convert into pt
     * @param density The density
     * @return An int value to represent pt equivalent to px value
     */
    public static int convertPxToPt(final int pxValue, final float density ) {
        // Rounds to whole dp first, then truncates to pt. For example 3px at density 2 is 1.5,
        // rounded up to 2dp, then 2.0375 truncated to 2pt.
        return convertDpToPt( convertPxToDp( pxValue, density ) );
    }

    /**
     * Convert a number in DP into pixels
     *
     * @param number The number in DP to be converted
     * @return The number in pixels
     */
    public static int convertDpToPx( final int number ) {
        return convertDpToPx( number, getDensity() );
    }

    /**
     * Convert a pt unit to dp.
     * 1pt = 1 / 1.01875 dp
     *
     * @param number The number in pt to be converted
     * @return The number in dp
     */
    public static int convertPtToDp( final int number ) {
        // This factor is 1 / 1.01875, and the result rounds up. 10pt is 9.82, which becomes 10dp.
        return (int) Math.ceil( number * 0.9815950920245399 );
    }

    /**
     * Convert a pt unit to px.
     *
     * @param number The number in pt to be converted
     * @return The number in pixels
     */
    public static int convertPtToPx( final int number ) {
        return convertPtToPx( number, getDensity() );
    }

    /**
     * Convert a pt unit to px.
     *
     * @param number The number in pt to be converted
     * @param density The density
     * @return The number in pixels
     */
    public static int convertPtToPx( final int number, final float density ) {
        // Rounds up to whole dp before applying density, so fractional pt never reach the px step.
        return convertDpToPx( convertPtToDp( number ), density );
    }

    /**
     * Convert a dp unit to points.
     * 1dp = 1.01875pt
     *
     * @param number The number in dp to be converted
     * @return The number in pt
     */
    public static int convertDpToPt( final int number ) {
        // Truncates toward zero, unlike the rounding up in convertPtToDp. 20dp is 20.375, which
        // becomes 20pt.
        return (int) ( number * 1.01875 );
    }

    /**
     * Convert a number in DP into pixels using the provided density
     *
     * @param number  The number in DP to be converted
     * @param density The density
     * @return The number in pixels
     */
    public static int convertDpToPx( final int number, final float density ) {
        // Truncates. 15dp at density 1.5 is 22.5, which becomes 22px.
        return (int) ( number * density );
    }

    /**
     * getTargetDensity scans every value regardless of order, so any new entry becomes a candidate
     * target.
     */
    public enum  TargetDensities {
        MEDIUM( 1 ), HIGH( 1.5f ), XHIGH( 2 ), XXHIGH( 3 ), XXXHIGH( 4 );

        private final float density;

        TargetDensities( final float density ) {
            this.density = density;
        }

        public float getDensity() {
            return density;
        }
    }

}
