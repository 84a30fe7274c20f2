@file:JvmName("HomepageTabsKt")

package com.dortatia.android.network.dto

import com.dortatia.android.util.UriHelper

/**
 * Built once at file initialization and already carrying the tabs parameter, so later
 * withHomepageTarget calls return it unchanged.
 */
val homepageTabNewToday = HomepageTab(UriHelper.Navigation.buildNewTodaySectionsUri(), "New Today", "newToday", true)
    .withHomepageTarget()

internal val defaultHomepageLeftTab = HomepageTab(UriHelper.Navigation.buildClearanceSectionsUri(), "Clearance", "eventPage", false)
    .withHomepageTarget()

internal val defaultHomepageRightTab = HomepageTab(UriHelper.Navigation.buildValue365SectionsUri(), "Value 365", "jump", false)
    .withHomepageTarget()

/**
 * The initial list holds only the New Today tab.
 */
internal val initialHomepageTabs = listOf(homepageTabNewToday)

internal val defaultHomepageTabs = listOf(defaultHomepageLeftTab, homepageTabNewToday, defaultHomepageRightTab)

internal const val QUERY_PARAM_HOMEPAGE_TABS_KEY = "homepage_tabs"

internal const val QUERY_PARAM_HOMEPAGE_TABS_VALUE = "true"
