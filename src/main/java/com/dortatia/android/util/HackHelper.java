package com.dortatia.android.util;

import android.app.ActionBar;
import android.app.Application;

/**
 * Hooks for device- or SDK-specific workarounds. None is needed in this build, so every hook has
 * an empty body and callers can invoke them unconditionally.
 */
public class HackHelper {
	public static void onSetupAdSdk(final Application application, final boolean isReturningUser) {
	}

	public static void onSetupActionBarBackground(final ActionBar actionBar) {
	}
}
