package com.dortatia.android.util

import com.dortatia.android.Event.AppConfigUpdatedEvent
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.Event.SettingsLocaleUpdatedEvent
import com.dortatia.android.network.dto.ConfigResponse

/**
 * Stores the app config from the server where the app reads it: preferences, feature toggles,
 * A/B buckets and the address forms. The config is fetched once per session; the flag below
 * tells whether that has happened.
 */
object ConfigHelper {

    /**
     * versionName of the installed app, read once.
     */
    val appVersion: String by lazy {
        val context = ContextHelper.I.appContext
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * Set by every stored config; MainActivity clears it when it is destroyed.
     */
    var isConfigUpdatedForSession = false
        private set

    fun clearConfigUpdatedForSession() {
        isConfigUpdatedForSession = false
    }

    /**
     * A config without settings changes nothing. Parts missing from the settings leave the stored
     * values as they were. With notifyListeners, AppConfigUpdatedEvent is posted afterwards.
     */
    @JvmOverloads
    fun updateConfig(config: ConfigResponse.Config?, notifyListeners: Boolean = false) {
        val settings = config?.settings ?: return
        val preferences = DortatiaPreferences.getInstance()

        settings.locale?.let { locale ->
            preferences.settingsLocale = locale
            locale.country?.let { preferences.countryLocaleCode = it }
            locale.currency?.let { preferences.currencyCode = it }
            locale.locales?.let { preferences.setCountriesAvailable(it) }
            locale.currencies?.let { preferences.setCurrenciesAvailable(it) }
            preferences.setCountryFlagImageUrl(locale.countryFlagUrl)
            // The price formatter is built from the stored country and currency.
            LocaleHelper.INSTANCE.clearCache()
            EventBusProvider.getInstance().post(SettingsLocaleUpdatedEvent())
        }
        settings.textStrings?.let { preferences.settingsTextStrings = it }
        settings.trustedHosts?.let { preferences.trustedHosts = it.toSet() }
        listOfNotNull(settings.support?.phone, settings.locale?.support?.phone).takeIf { it.isNotEmpty() }?.let {
            preferences.setTrustedPhoneNumber(it.toSet())
        }
        config.hosts?.let { preferences.vpsHosts = it }
        settings.datadog?.let {
            preferences.setDatadogLoggingSampleRate(it.loggingSampleRate)
            preferences.setDatadogRumSessionSampleRate(it.datadogRumSampling)
        }
        settings.notifications?.daily?.let {
            preferences.isRemindersEnabled = it.isRemindersEnabled
            // Schedules the daily reminder, or cancels it when reminders are now off.
            ScheduledHelper.setupDailyReminderNotification(ContextHelper.I.appContext)
        }

        FeatureToggleHelper.INSTANCE.loadFeatureList(settings.features)
        ABTestHelper.INSTANCE.loadFeatureListUpdate(settings.features)
        // The trackers re-read their opt-out toggles.
        FirebaseAnalyticsHelper.getInstance().updateTrackingPreference()
        BranchTrackerHelper.updateTrackingPreference()
        FacebookHelper.I.updateTrackingPreference()

        settings.shippingAddressForm?.let { LocaleHelper.INSTANCE.setShippingAddressForm(it) }
        settings.billingAddressForm?.let { LocaleHelper.INSTANCE.setBillingAddressForm(it) }

        isConfigUpdatedForSession = true
        if (notifyListeners) {
            EventBusProvider.getInstance().post(AppConfigUpdatedEvent())
        }
    }
}
