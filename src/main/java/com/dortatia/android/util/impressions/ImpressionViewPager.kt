/*
 * Adapts a ViewPager and its ItemsPagerAdapter to impression logging, giving the logger item data
 * and the current page as the visible range. An ImpressionEventsManager on the pager forwards
 * Pause and Resume to the logger. Layout changes, the pager settling to idle, and adapter data
 * changes are also passed to the logger.
 */
package com.dortatia.android.util.impressions

import android.database.DataSetObserver
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model
import com.dortatia.android.sections.model.panel.PanelModel
import com.dortatia.android.view.ItemsPagerAdapter

internal class ImpressionViewPager(
        private val viewPager: ViewPager,
        private val pagerAdapter: ItemsPagerAdapter,
        section: PanelModel,
) : ImpressionDataSource,
        ScrollingViewItemsManager {
    private val tileImpressionOptions: List<OneColumnFrameV1Model.ImpressionType> =
            section.getTileImpressionOptions()

    private val navUri: Uri = section.navigationUri
    /**
     * Declared before init, so it exists when the init block adds listeners that use it. It
     * receives this as both data source and items manager, so it can call back into the overrides
     * below.
     */
    private val impressionsLogger: ImpressionsLogger = ImpressionsLogger(
            this,
            viewPager,
            this,
            tileImpressionOptions,
            navUri)

    init {
        // The manager is not stored; it stays reachable through the listeners it adds to the pager
        // and, once attached, its bus registration.
        ImpressionEventsManager(
                viewPager,
                section.pageName,
                section.tabIndex) {
            when (it) {
                ImpressionEventsManager.ImpressionEvent.Pause -> impressionsLogger.pause()
                is ImpressionEventsManager.ImpressionEvent.Resume -> {
                    // A null flag calls resume with no argument, keeping the logger's default;
                    // otherwise the flag is passed on.
                    with(it.clearImpressionTasks) {
                        if (this == null) {
                            impressionsLogger.resume()
                        } else {
                            impressionsLogger.resume(this)
                        }
                    }
                }
            }
        }

        viewPager.addOnLayoutChangeListener(impressionsLogger)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {
                // Only the idle state is reported, so a swipe gives one onScrolled call after it
                // settles rather than many while moving.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    impressionsLogger.onScrolled()
                }
            }
        })

        (pagerAdapter as PagerAdapter).registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                impressionsLogger.onChanged()
            }
        })
    }

    override val scrollingViewType: ScrollingViewItemsManager.ScrollingViewType =
            ScrollingViewItemsManager.ScrollingViewType.VIEW_PAGER

    /**
     * Both ends return the current page, so the visible range is always a single position.
     */
    override fun findFirstVisibleItemPosition() = pagerAdapter.getCurrentItem(viewPager)

    override fun findLastVisibleItemPosition() = pagerAdapter.getCurrentItem(viewPager)

    override fun getOrientation(): Int = LinearLayout.HORIZONTAL

    /**
     * Sums item sizes, so one adapter item can stand for several entries; items of size 2 and 3
     * give a count of 5.
     */
    override fun getCount(): Int = pagerAdapter.items.sumBy { it.size() }

    override fun getImpressionData(): MutableList<ImpressionDataProvider> {
        val impressionDataProviders = mutableListOf<ImpressionDataProvider>()
        // Providers are appended in adapter item order, giving one flat list across all items.
        pagerAdapter.items.forEach { item ->
            item.getImpressionDataProviders().run {
                impressionDataProviders.addAll(this)
            }
        }
        return impressionDataProviders
    }

    override fun findViewByPosition(position: Int): View? {
        // The pager only exposes its focused child, so the position is not used
        return viewPager.focusedChild
    }
}
