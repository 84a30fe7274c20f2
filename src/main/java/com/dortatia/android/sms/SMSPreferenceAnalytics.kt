/*
 * Records SMS sign-up analytics events through an AnalyticsAdapter, using page and SMS analytics
 * held in one State snapshot. The configure methods replace that snapshot and every log method
 * reads it. If configure has not run, the companion defaults are reported. Each dismissal method
 * logs a user action leaving the modal, then a page view of the adapter's current page.
 */
package com.dortatia.android.sms

import com.dortatia.android.sections.model.SectionModel
import com.dortatia.android.util.AnalyticsHelper.DLRAction
import com.dortatia.android.util.analytics.AnalyticsAdapter

/**
 * Sends analytics events for the SMS sign-up preference.
 * Sources data and extra information from [SMSSwitch] and [SectionModel].
 */
class SMSPreferenceAnalytics(val analytics: AnalyticsAdapter) {

	/**
	 * Replaced as a whole by configure and never changed in place. isNew is the only field that
	 * the two-argument configure carries over.
	 */
	private var state = State()

	data class State (
			val pageAnalytics: SectionModel.SectionAnalyticsContainer = SectionModel.SectionAnalyticsContainer().apply { pageName = PAGE_NAME_DEFAULT; pageUri = PAGE_URI_DEFAULT; tags = emptyMap() },
			val smsAnalytics: SMSSwitch.Analytics = SMSSwitch.Analytics(),
			val isNew: Boolean = false)

	fun configure(model: SMSSwitch) {
		// isNew is the inverse of model.enabled, so a disabled switch reports is_new as "true".
		state = State(model.smsEntryFormModal.analytics, model.smsAnalytics, !model.enabled)
	}

	fun configure(pageAnalytics: SectionModel.SectionAnalyticsContainer, smsAnalytics: SMSSwitch.Analytics) {
		state = State(pageAnalytics, smsAnalytics, state.isNew)
	}

	fun logModalPageView() {
		// Map plus gives the right side precedence, so a notes or is_new key already in the page
		// tags is overwritten.
		analytics.logPageView(
				state.pageAnalytics.pageUri,
				state.pageAnalytics.pageName,
				DLRAction.CLICK,
				state.pageAnalytics.tags + mapOf(
						TAG_NOTES to state.smsAnalytics.tagNotes.pageView,
						TAG_IS_NEW to state.isNew.toString()
				)
		)
	}

	fun logSwitchToggled(enabled: Boolean) {
		state.run {
			// Turning the switch on targets the page URI and turning it off targets the
			// unsubscribe URI. Unlike the other events, no is_new tag is sent.
			analytics.logUserAction(
			DLRAction.CLICK,
					if (enabled)
						pageAnalytics.pageUri
					else
						smsAnalytics.unsubscribeUri,
					mapOf(TAG_NOTES to
							if (enabled)
								smsAnalytics.tagNotes.switchToggleOn
							else
								smsAnalytics.tagNotes.switchToggleOff
					))
		}
	}

	fun logEditNumberClicked() {
		state.run {
			analytics.logUserAction(
					DLRAction.CLICK,
					pageAnalytics.pageUri,
					mapOf(
							TAG_NOTES to smsAnalytics.tagNotes.editNumberClicked,
							TAG_IS_NEW to state.isNew.toString()
					)
			)
		}
	}

	fun logSubmit() {
		state.run {
			// Unlike the click events above, this passes the page name and subscribeUri as well as
			// the page URI.
			analytics.logUserAction(
					pageAnalytics.pageUri,
					pageAnalytics.pageName,
					DLRAction.CLICK,
					smsAnalytics.subscribeUri,
					mapOf(
							TAG_NOTES to smsAnalytics.tagNotes.signUpClicked,
							TAG_IS_NEW to state.isNew.toString()
					)
			)
		}
	}

	/**
	 * Logs the automatic dismissal after a successful sign-up, followed by a page view
	 * of the current page.
	 */
	fun logModalDismissedOnSuccess() {
		// Read before logging. With no current page, the URI falls back to an empty string.
		val exitPage = analytics.currentPage
		val exitPageUri = exitPage?.uri ?: ""
		state.run {
			analytics.logUserAction(
					pageAnalytics.pageUri,
					pageAnalytics.pageName,
					DLRAction.AUTO,
					exitPageUri,
					mapOf(
							TAG_NOTES to smsAnalytics.tagNotes.signUpSuccessDismiss,
							TAG_IS_NEW to state.isNew.toString()
					)
			)
		}
		// Read again after the user action. A null page becomes a PageDetail with null uri and
		// name, so the page view is still sent.
		val page = analytics.currentPage ?: AnalyticsAdapter.PageDetail(null, null)
		state.run {
			analytics.logPageView(
					page.uri,
					page.name,
					pageAnalytics.pageUri,
					DLRAction.AUTO,
					mapOf(
							TAG_NOTES to smsAnalytics.tagNotes.orderConfirmationPageViewSuccess,
							TAG_IS_NEW to state.isNew.toString()
					)
			)
		}
	}

	/**
	 * Logs the user's dismissal of the modal, followed by a page view of the current page.
	 */
	fun logModalDismissed() {
		val exitPage = analytics.currentPage
		val exitPageUri = exitPage?.uri ?: ""
		state.run {
			analytics.logUserAction(
					pageAnalytics.pageUri,
					pageAnalytics.pageName,
					DLRAction.CLICK,
					exitPageUri,
					mapOf(
							TAG_NOTES to smsAnalytics.tagNotes.dismiss,
							TAG_IS_NEW to state.isNew.toString()
					)
			)
		}
		// Uses the same fallback as the success path, but this page view carries no tags.
		val entryPage = analytics.currentPage ?: AnalyticsAdapter.PageDetail(null, null)
		state.run {
			analytics.logPageView(
					entryPage.uri,
					entryPage.name,
					pageAnalytics.pageUri,
					DLRAction.CLICK,
					emptyMap()
			)
		}
	}

	companion object {
		/**
		 * Used by the default State until configure supplies page analytics.
		 */
		const val PAGE_NAME_DEFAULT = "orderConfirmationSMSModal"
		const val PAGE_URI_DEFAULT = "dortatia://action.show/orderConfirmation/sms/modal"
		const val TAG_NOTES = "notes"
		const val TAG_IS_NEW = "is_new"
	}
}
