package com.dortatia.android.network.dto

import com.dortatia.android.util.UriHelper

/**
 * HomepageTabs contains the information required by HomepageTabView to display the correct
 * labels and the correct destination for each of the three possible navigation tabs.
 *
 * @property leftTab [HomepageTab] information
 * @property centerTab [HomepageTab] information
 * @property rightTab [HomepageTab] information
 */
data class HomepageTabs(
    private val leftTab: HomepageTab,
    private val centerTab: HomepageTab?,
    private val rightTab: HomepageTab
) {
    /**
     * Not cached: each access may build a new copy.
     */
    val leftTabWithHomepageTarget: HomepageTab
        get() = leftTab.withHomepageTarget()
    /**
     * A null center tab falls back to the New Today tab, so this is never null.
     */
    val centerTabWithHomepageTarget: HomepageTab
        get() = centerTab?.withHomepageTarget() ?: homepageTabNewToday.withHomepageTarget()
    val rightTabWithHomepageTarget: HomepageTab
        get() = rightTab.withHomepageTarget()
}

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
