package com.dortatia.android.network.dto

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
