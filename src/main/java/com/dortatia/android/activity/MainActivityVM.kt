/*
 * Keeps the homepage tab list and the selected tab in LiveData, starting with homepageTabNewToday
 * selected among initialHomepageTabs, and tracks the PageId of the current page separately.
 * Selecting a tab by position first posts a TabChangedEvent if the page id differs. If the
 * selected tab changed, it then logs the click, stores the returned URI on that tab's fragment and
 * publishes the new selection. Last, it updates which fragment logs a page view. The getters read
 * the LiveData value with !!, which holds because it is created with a value.
 */
package com.dortatia.android.activity

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.Event.PageId
import com.dortatia.android.Event.TabChangedEvent
import com.dortatia.android.Event.emptyPageId
import com.dortatia.android.fragment.HomepageTabFragment
import com.dortatia.android.network.dto.HomepageTab
import com.dortatia.android.network.dto.Settings
import com.dortatia.android.network.dto.homepageTabNewToday
import com.dortatia.android.network.dto.initialHomepageTabs
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.SafetyHelper

class MainActivityVM : ViewModel() {

    /**
     * Starts as emptyPageId and is changed only by setTabChanged.
     */
    var currentPageId: PageId = emptyPageId
    /**
     * Data-class equality compares both the tab and its position.
     */
    data class HomepageTabWithPosition(val tab: HomepageTab, val position: Int) {
        /**
         * Throws if position is outside the list.
         */
        constructor(position: Int, homepageTabs: List<HomepageTab>) : this(
            homepageTabs[position],
            position
        )
        /**
         * indexOf returns -1 when the tab is absent and the first match when there are duplicates.
         */
        constructor(tab: HomepageTab, tabs: List<HomepageTab>) : this(
            tab,
            tabs.indexOf(tab)
        )
    }

    data class HomepageTabData(
        val selectedTab: HomepageTabWithPosition,
        val tabs: List<HomepageTab>
    ) {
        companion object {
            /**
             * Pairs each fragment's list index with its originalNavigationUri, while the
             * HomepageTabData version below uses each tab's protocolURI.
             */
            fun List<HomepageTabFragment>.getTabsPositionAndUri(): List<Pair<Int, Uri>> = mapIndexed { index, fragment -> Pair(index, fragment.originalNavigationUri) }
            fun HomepageTabData.getTabsPositionAndUri(): List<Pair<Int, Uri>> = tabs.mapIndexed { index, homepageTab -> Pair(index, homepageTab.protocolURI) }
        }

        constructor(selectedTab: HomepageTab, homepageTabs: List<HomepageTab>) : this(
            HomepageTabWithPosition(selectedTab, homepageTabs),
            homepageTabs
        )
    }

    private val _homepageTabsLiveData = MutableLiveData(
        HomepageTabData(
            homepageTabNewToday,
            initialHomepageTabs
        )
    )

    /**
     * The id is updated before the post, and only the post runs inside SafetyHelper.tryCatch.
     */
    fun setTabChanged(event: TabChangedEvent) {
        currentPageId = event.toTab
        SafetyHelper.tryCatch {
            EventBusProvider.getInstance().post(event)
        }
    }

    /**
     * Resets the selection to homepageTabNewToday, whose position becomes -1 if the new tab list
     * lacks it.
     */
    fun updateForNewSettings(settings: Settings) {
        _homepageTabsLiveData.value = HomepageTabData(homepageTabNewToday, settings.homepageTabsAsArray)
    }

    fun setHomepageSelectedTab(position: Int, pageName: String?, homepageTabFragments: List<HomepageTabFragment>) {
        SafetyHelper.tryCatch {
            val tabData = homepageTabsLiveData.value!!
            val currentTab = tabData.selectedTab
            val newSelectedTab = HomepageTabWithPosition(position, tabData.tabs)
            val newSelectedTabPageId = PageId(newSelectedTab)
            // Example: with currentPageId PageId("a", 0) and tab "b" at position 2, an event from
            // PageId("a", 0) to PageId("b", 2) is posted.
            if (currentPageId != newSelectedTabPageId) {
                setTabChanged(TabChangedEvent(currentPageId, newSelectedTabPageId))
            }
            // This is checked separately because currentPageId can already match the new tab while
            // the stored selection still differs.
            if (currentTab != newSelectedTab) {
                val validUri = logHomepageUserAction(
                    currentTab.tab.protocolURI,
                    newSelectedTab.tab.protocolURI,
                    pageName
                )
                // The URI returned by the click logging becomes that fragment's navigationUri;
                // there is no update when no fragment sits at this position.
                homepageTabFragments.getOrNull(position)?.navigationUri = validUri

                // copy keeps the tab list and notifies observers of the new selection.
                _homepageTabsLiveData.value = tabData.copy(selectedTab = newSelectedTab)
            }
            logHomepagePageView(currentTab, newSelectedTab, homepageTabFragments)
        }
    }

    /**
     * Appends internal_bundle to the selected fragment's navigationUri, and each call adds another
     * such parameter. There is no change when the value is null or the index (e.g. -1) has no
     * fragment.
     */
    fun setHomepageSelectedTabInternalBundle(internalBundleValue: String?, homepageTabFragments: List<HomepageTabFragment>) {
        val tabData = homepageTabsLiveData.value!!
        val currentTabIndex = tabData.selectedTab.position
        if (internalBundleValue != null && currentTabIndex in homepageTabFragments.indices) {
            homepageTabFragments[currentTabIndex].navigationUri =
                homepageTabFragments[currentTabIndex].navigationUri.buildUpon()
                    .appendQueryParameter("internal_bundle", internalBundleValue)
                    .build()
        }
    }

    private fun logHomepageUserAction(
        currentSelectedUri: Uri,
        newSelectedUri: Uri,
        analyticsPageName: String?
    ) : Uri {
        // There is no logging for an unchanged URI or a missing page name, and the target URI is
        // returned as is.
        if (currentSelectedUri == newSelectedUri) return newSelectedUri
        if(analyticsPageName == null) {
            ErrorHelper.log("analyticsPageName missing for userAction for currentUri: $currentSelectedUri and targetUri: $newSelectedUri")
            return newSelectedUri
        }

        val extras = HashMap<String, Any>().apply{
            put("staticType", "top_nav_bar")
        }

        return AnalyticsHelper.logHandledUserActionNoPosition(
            currentSelectedUri,
            analyticsPageName,
            AnalyticsHelper.DLRAction.CLICK,
            newSelectedUri,
            extras,
            null
        )
    }

    private fun logHomepagePageView(
        currentSelectedTab: HomepageTabWithPosition,
        newSelectedTab: HomepageTabWithPosition,
        homepageTabFragments: List<HomepageTabFragment>
    ) {
        // Equal URIs mean the view flags stay as they are.
        if (currentSelectedTab.tab.protocolURI == newSelectedTab.tab.protocolURI) return

        // Only the newly selected fragment may log a view; every other fragment is reset so it can
        // log again once reselected.
        for (index in homepageTabFragments.indices) {
            if (newSelectedTab.position == index) {
                homepageTabFragments[index].logViewIfNecessary()
            } else
                homepageTabFragments[index].setHasLoggedAnalyticsViewToFalse()
        }
    }

    val homepageTabsLiveData : LiveData<HomepageTabData>
        get() = _homepageTabsLiveData
    val homepageSelectedTabIndex : Int
        get() = _homepageTabsLiveData.value!!.selectedTab.position
    val homepageSelectedTabUri : Uri
        get() = _homepageTabsLiveData.value!!.selectedTab.tab.protocolURI
    val isHomepageSelectedTabThePrimaryTab : Boolean
        get() = _homepageTabsLiveData.value!!.selectedTab.tab.isPrimaryTab
    fun isHomepageSelectedTab(uri: Uri) : Boolean = _homepageTabsLiveData.value!!.selectedTab.tab.protocolURI == uri
    /**
     * Returns -1 when no tab matches.
     */
    fun getHomepageTabIndex(uri: Uri) : Int = _homepageTabsLiveData.value!!.tabs.indexOfFirst { it.protocolURI == uri }
    fun getHomepagePrimaryTabIndex() : Int = _homepageTabsLiveData.value!!.tabs.indexOfFirst { it.isPrimaryTab }
    /**
     * Throws for a position outside the tab list.
     */
    fun getHomepageTab(position: Int) : HomepageTab = _homepageTabsLiveData.value!!.tabs[position]
}
