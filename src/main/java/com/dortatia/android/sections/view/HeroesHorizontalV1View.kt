/*
 * Shows a section of hero tiles in a horizontal pager that appears endless, with left and right
 * arrow buttons and a circle page indicator. The nested adapter repeats the item list LOOP_COUNT
 * times and maps each pager index back to a real item by modulo. Swipes and arrow clicks are
 * reported to the view model together with the current tile position. The view model answers
 * through live data with scroll or update results, which the view applies to the pager. Views are
 * bound in onFinishInflate, and the observers set up in onLifecycleOwnerAttached rely on that
 * binding.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.InfiniteCirclePageIndicator
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model
import com.dortatia.android.sections.model.panel.fullwidth.HeroesHorizontalV1Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.HeroesHorizontalV1ViewModel
import com.dortatia.android.ui.WrapContentHeightViewPager
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.view.AbstractInfinitePagerAdapter
import com.dortatia.android.view.ItemsPagerAdapter

class HeroesHorizontalV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SectionView<HeroesHorizontalV1Model, HeroesHorizontalV1ViewModel, EmptySectionViewState>(context, attrs) {
    override val viewModel = HeroesHorizontalV1ViewModel()

    private lateinit var leftAdvancerButton: ImageButton
    private lateinit var rightAdvancerButton: ImageButton
    internal lateinit var viewPager: WrapContentHeightViewPager
    /**
     * Created eagerly so it can be attached to the pager as soon as inflation finishes.
     */
    internal val adapter = HeroesHorizontalV1PagerAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()

        SafetyHelper.tryCatch {
            leftAdvancerButton = findViewById(R.id.hero_horizontal_v1_advancer_left)
            rightAdvancerButton = findViewById(R.id.hero_horizontal_v1_advancer_right)
            viewPager = findViewById(R.id.hero_horizontal_v1_view_pager)
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // no-op
                }

                override fun onPageSelected(position: Int) {
                    // no-op
                }

                // Only scroll state changes are forwarded. The tile now shown is compared with the
                // position the view model recorded during the swipe, and the resulting direction,
                // or null, is passed on together with the state.
                override fun onPageScrollStateChanged(state: Int) {
                    val currentItemTilePosition = adapter.getCurrentItemTilePosition(viewPager)
                    val scrollDirection = adapter.getScrollDirection(
                        viewModel.itemTilePositionWhileBeingSwiped, currentItemTilePosition
                    )
                    viewModel.onPageScrollStateChanged(state, scrollDirection, currentItemTilePosition)
                }
            })
            // The indicator is tied to the same pager, so its dots follow the adapter's pages.
            findViewById<InfiniteCirclePageIndicator>(R.id.hero_horizontal_v1_page_indicator).apply {
                setPageColor(ContextCompat.getColor(this@HeroesHorizontalV1View.context, R.color.smart_white))
                setStrokeColor(ContextCompat.getColor(this@HeroesHorizontalV1View.context, R.color.dark_gray))
                setFillColor(ContextCompat.getColor(this@HeroesHorizontalV1View.context, R.color.dark_gray))
                setViewPager(viewPager)
            }
            // The arrow buttons do not move the pager themselves; they ask the view model, which
            // replies through heroItemResultsLiveData.
            leftAdvancerButton.setOnClickListener {
                viewModel.scrollTo(
                    HeroesHorizontalV1ViewModel.ItemAction.PREVIOUS,
                    AnalyticsHelper.DLRAction.CLICK, adapter.getCurrentItemTilePosition(viewPager)
                )
            }

            rightAdvancerButton.setOnClickListener {
                viewModel.scrollTo(
                    HeroesHorizontalV1ViewModel.ItemAction.NEXT, AnalyticsHelper.DLRAction.CLICK,
                    adapter.getCurrentItemTilePosition(viewPager)
                )
            }
        }
    }

    override fun onLifecycleOwnerAttached() {
        viewModel.heroItemResultsLiveData.observe(this) { result ->
            SafetyHelper.tryCatch {
                // Each result kind maps to one pager action; UpdateItems carries the new tile
                // list.
                when (result) {
                    HeroesHorizontalV1ViewModel.HeroItemResults.ScrollToNextItem -> viewPager.scrollToNextItem()
                    HeroesHorizontalV1ViewModel.HeroItemResults.ScrollToPreviousItem -> viewPager.scrollToPreviousItem()
                    is HeroesHorizontalV1ViewModel.HeroItemResults.UpdateItems -> updateItems(result.items)
                }
            }
        }

        viewModel.sectionLiveData.observe(this) { model -> viewPager.setImpressionViewPager(model) }
    }

    fun updateItems(items: List<FillerTileV1Model>) {
        adapter.updateItems(items)
        // Posted so the jump runs on a later pass of the UI thread, after the adapter change.
        // Jumping without animation to the middle leaves room to swipe either way.
        post {
            viewPager.setCurrentItem(adapter.centerIndex, false)
        }

        // With zero or one item there is nothing to advance to, so both arrows are hidden.
        leftAdvancerButton.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        rightAdvancerButton.visibility = if (items.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the real tile list and exposes it as a long repeated sequence, so every pager index is
     * reduced with getRealPosition before it indexes items.
     */
    internal class HeroesHorizontalV1PagerAdapter :
        AbstractInfinitePagerAdapter(), ItemsPagerAdapter {
        override val items: MutableList<FillerTileV1Model> = mutableListOf()

        // the items are repeated LOOP_COUNT times so the pager can be swiped endlessly
        override fun getCount(): Int = items.size * LOOP_COUNT

        override fun getRealCount(): Int = items.size

        /**
         * Example: with 3 items, pager index 751 maps to list index 1, because 751 % 3 = 1.
         */
        fun getRealPosition(position: Int) = position % items.size

        override fun getCurrentItem(viewPager: ViewPager) = getRealPosition(viewPager.currentItem)

        /**
         * This is always a multiple of items.size, since the count is size × 500, so the pager
         * starts on the first item. For example, 3 items give 1500 pages, a center of 750, and 750
         * % 3 = 0.
         */
        val centerIndex get() = getCount() / 2

        /**
         * Returns the tile's own tilePosition field, not the pager or list index;
         * getScrollDirection compares these values.
         */
        fun getCurrentItemTilePosition(viewPager: ViewPager) =
            getItemAtPosition(viewPager.currentItem).tilePosition

        fun getItemAtPosition(position: Int) = items[getRealPosition(position)]

        /**
         * Tile positions run from 1 to realCount. With more than two items, moving from first to last
         * counts as PREVIOUS and from last to first as NEXT, so the wrap is read as one step. Example with 3 items: 1→3
         * is PREVIOUS and 3→1 is NEXT. The result is null when there is no earlier position or the
         * tile did not change.
         */
        fun getScrollDirection(previousItemTilePosition: Int?, nextItemTilePosition: Int) = when {
            null == previousItemTilePosition || previousItemTilePosition == nextItemTilePosition -> null
            // With exactly two items both wrap cases are skipped, so 1→2 reads as NEXT and 2→1 as
            // PREVIOUS through the plain comparison.
            realCount > 2 && previousItemTilePosition.isFirstItem() && nextItemTilePosition.isLastItem() -> HeroesHorizontalV1ViewModel.ItemAction.PREVIOUS
            realCount > 2 && previousItemTilePosition.isLastItem() && nextItemTilePosition.isFirstItem() -> HeroesHorizontalV1ViewModel.ItemAction.NEXT
            nextItemTilePosition > previousItemTilePosition -> HeroesHorizontalV1ViewModel.ItemAction.NEXT
            else -> HeroesHorizontalV1ViewModel.ItemAction.PREVIOUS
        }

        private fun Int.isFirstItem() = this == 1

        private fun Int.isLastItem() = this == realCount

        override fun isViewFromObject(view: View, key: Any) = view == key

        /**
         * Each page gets a newly inflated tile view, and that view is returned as the key. This is
         * why isViewFromObject compares by equality and destroyItem removes the key as a view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View =
            (LayoutInflater.from(container.context)
                .inflate(R.layout.section_filler_tile_v1_full_width, container, false) as FillerTileView).apply {
                this.setData(getItemAtPosition(position))
                container.addView(this)
            }

        override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
            container.removeView(key as View)
        }

        /**
         * Replaces the contents in place, keeping the same list object that items exposes, then
         * tells the pager the count changed.
         */
        fun updateItems(items: List<FillerTileV1Model>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        companion object {
            /**
             * The pager can move about 250 copies of the list either way from the center before
             * reaching an end.
             */
            const val LOOP_COUNT = 500
        }
    }
}
