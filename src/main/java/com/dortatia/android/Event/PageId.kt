/*
 * Pairs a page name with a tab index; a missing or null index becomes -1, and a positioned
 * homepage tab supplies both.
 */
package com.dortatia.android.Event

import com.dortatia.android.activity.MainActivityVM

data class PageId(
    val pageName: String?,
    val tabIndex: Int
) {
    @JvmOverloads
    constructor(pageName: String?, tabIndex: Int? = -1) : this(pageName, tabIndex ?: -1)
    constructor(homepageTab: MainActivityVM.HomepageTabWithPosition) : this(
        homepageTab.tab.pageName,
        homepageTab.position
    )
}
