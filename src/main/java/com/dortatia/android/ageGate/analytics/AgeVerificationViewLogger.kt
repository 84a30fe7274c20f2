/*
 * Logs age-verification analytics through AnalyticsHelper under one page name. Page views use the
 * caller's URI, and both button logs go through one private method that differs only in the
 * uiElement tag value.
 */
package com.dortatia.android.ageGate.analytics

import android.net.Uri
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.UriHelper

class AgeVerificationViewLogger {
	companion object {
		const val ANALYTICS_PAGE_NAME = "ageVerificationModal"
		const val ANALYTICS_TAG_VALUE_CONFIRM_BUTTON = "confirm_button"
		const val ANALYTICS_TAG_VALUE_CANCEL_BUTTON = "cancel_button"
		const val ANALYTICS_TAG_UI_ELEMENT_KEY = "uiElement"
	}

	fun logPageView(uri: Uri) {
		AnalyticsHelper.logPageView(uri, ANALYTICS_PAGE_NAME)
	}

	/**
	 * Logs a click against UriHelper's age-verification URI, with the button's target URI and a
	 * one-entry tag map. Returns the URI that AnalyticsHelper yields.
	 */
	private fun logButtonUserAction(targetUri: Uri, tagValue: String): Uri {
		return AnalyticsHelper.logHandledUserActionNoPosition(UriHelper.Analytics.buildAgeVerificationUriForAnalytics(), ANALYTICS_PAGE_NAME, AnalyticsHelper.DLRAction.CLICK, targetUri, mapOf(ANALYTICS_TAG_UI_ELEMENT_KEY to tagValue), null)
	}

	fun logConfirmButtonUserAction(targetUri: Uri): Uri {
		return logButtonUserAction(targetUri, ANALYTICS_TAG_VALUE_CONFIRM_BUTTON)
	}

	fun logCancelButtonUserAction(targetUri: Uri): Uri {
		return logButtonUserAction(targetUri, ANALYTICS_TAG_VALUE_CANCEL_BUTTON)
	}
}
