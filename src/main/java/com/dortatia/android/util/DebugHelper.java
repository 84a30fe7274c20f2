/*
 * Hooks for application, activity and HTTP client setup; every body here is empty, so calls to
 * them have no effect.
 */
package com.dortatia.android.util;

import android.app.Activity;
import android.app.Application;

import okhttp3.OkHttpClient;

public class DebugHelper {
	public static void onApplicationCreate(final Application application) {
	}

	public static void onActivityCreate(final Activity activity) {
	}

	public static void onActivityResume(final Activity activity) {
	}

	public static void onActivityDestroy(final Activity activity) {
	}

	public static void onNewOkHttpClient(OkHttpClient.Builder okHttpClientBuilder) {
	}
}
