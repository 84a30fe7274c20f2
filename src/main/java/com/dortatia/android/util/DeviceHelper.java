/*
 * Holds device facts for the whole app in a single enum instance. onApplicationCreate stores the
 * context and reads the tablet flag from a boolean resource, and the orientation flag is set from
 * outside through setIsPortrait. The width methods sort a dp width into bands using the
 * DisplayUtil breakpoints of 533, 720 and 800.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

import com.dortatia.android.R;

public enum  DeviceHelper {
    INSTANCE;

    private Context context;

    boolean isTablet = false;

    /**
     * Called when the application is created.
     *
     * @param appContext The application context
     */
    public void onApplicationCreate( Context appContext ) {
        context = appContext;
        try {
            // If the lookup throws, the error is logged and isTablet keeps its default of false,
            // so the device is treated as a phone.
            isTablet = context.getResources().getBoolean( R.bool.is_tablet );
        } catch( Exception e ) {
            ErrorHelper.log( e );
        }
    }

    public boolean isPhone() {
        return !isTablet;
    }

    public boolean isTablet() {
        return isTablet;
    }

    /**
     * Starts as true until a caller reports the real orientation.
     */
    boolean isPortrait = true;

    public void setIsPortrait( boolean isPortraitt ) {
        isPortrait = isPortraitt;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public boolean isLandscape() {
        return !isPortrait;
    }

    /**
     * Reads context, so onApplicationCreate must have run first. The true argument resolves
     * resource references before getFloat reads the value.
     */
    public float floatRes( @DimenRes int identifier ) {
        final TypedValue value = new TypedValue();
        context.getResources().getValue( identifier, value, true );
        return value.getFloat();
    }

    public boolean isLargeTablet(int screenWidth) { return screenWidth >= DisplayUtil.TABLET_LANDSCAPE_BREAKPOINT_DP; }

    /**
     * Both bounds are strict: a width of 720 is a large tablet but not a medium section width, and
     * 800 is neither medium nor wide.
     */
    public boolean isMediumTabletSectionWidth(int screenWidth) { return screenWidth > DisplayUtil.TABLET_LANDSCAPE_BREAKPOINT_DP && screenWidth < DisplayUtil.TABLET_LANDSCAPE_WIDE_BREAKPOINT_DP; }

    public boolean isPhablet(int screenWidth) { return screenWidth >= DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP && screenWidth < DisplayUtil.TABLET_LANDSCAPE_BREAKPOINT_DP; }

    public boolean isPhone(int screenWidth) { return screenWidth < DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP; }

    public boolean isPhoneOrPhablet(int screenWidth) { return screenWidth < DisplayUtil.TABLET_LANDSCAPE_BREAKPOINT_DP; }

    public boolean isWideTabletSectionWidth(int screenWidth) { return screenWidth > DisplayUtil.TABLET_LANDSCAPE_WIDE_BREAKPOINT_DP; }
}
