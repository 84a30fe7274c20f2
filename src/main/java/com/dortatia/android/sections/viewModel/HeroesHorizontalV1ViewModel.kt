/*
 * Drives an auto-rotating, swipeable hero carousel by publishing HeroItemResults commands through
 * one MediatorLiveData that the view observes. Each section model update becomes UpdateItems with
 * the new item list. A Timer, rebuilt on create and after each user scroll, posts ScrollToNextItem
 * at the model's rotate interval from a background thread. Page-scroll callbacks remember the tile
 * position when a drag starts and report the swipe through scrollTo once the pager goes idle;
 * scrollTo also logs analytics and emits the previous or next command for clicks only.
 */
package com.dortatia.android.sections.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.viewpager2.widget.ViewPager2
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model
import com.dortatia.android.sections.model.panel.fullwidth.HeroesHorizontalV1Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.util.AnalyticsHelper
import java.util.Timer
import java.util.TimerTask

class HeroesHorizontalV1ViewModel :
    SectionViewModel<HeroesHorizontalV1Model, EmptySectionViewState>(EmptySectionViewState) {

    /**
     * Set when a drag begins and cleared when the pager settles, so one drag yields at most one
     * swipe report.
     */
    var itemTilePositionWhileBeingSwiped: Int? = null
        private set

    private val _heroItemResultsLiveData = MediatorLiveData<HeroItemResults>()
    val heroItemResultsLiveData: LiveData<HeroItemResults> = _heroItemResultsLiveData

    /**
     * Timer that auto-rotates the carousel every [HeroesHorizontalV1Model.autoRotateMillis].
     */
    private var timer: Timer = Timer()

    init {
        _heroItemResultsLiveData.addSource(sectionLiveData) {
            // Every new section model replaces the carousel's items.
            _heroItemResultsLiveData.value = HeroItemResults.UpdateItems(it.items)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // resetTimer reads the model, so no rotation is scheduled while the model is still null.
        resetTimer()
        resetLiveDataWithItems()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancelTimer()
    }

    fun onPageScrollStateChanged(state: Int, direction: ItemAction?, newTilePosition: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                //Track the drag interaction
                itemTilePositionWhileBeingSwiped = newTilePosition
            }
            ViewPager2.SCROLL_STATE_IDLE -> {
                //Track the swipe
                itemTilePositionWhileBeingSwiped?.let {
                    itemTilePositionWhileBeingSwiped = null
                    // Cleared before scrollTo so a repeated idle callback cannot log the same
                    // swipe twice; a null direction makes scrollTo do nothing.
                    scrollTo(direction, AnalyticsHelper.DLRAction.SWIPE, it)
                }
            }
        }
    }

    fun scrollTo(itemAction: ItemAction?, action: AnalyticsHelper.DLRAction, currentTilePosition: Int) {
        itemAction?.let {
            resetTimer()
            model?.let { sectionModel ->
                logUserAction(it, action, currentTilePosition, sectionModel)
            }
            // A swipe has already moved the pager, so only clicks emit a scroll command, yet both
            // restart the rotation countdown.
            if (action == AnalyticsHelper.DLRAction.CLICK) {
                _heroItemResultsLiveData.value = it.result
            }
        }
    }

    private fun resetTimer() {
        // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer is created every
        // time.
        cancelTimer()
        timer = Timer()
        model?.let { sectionModel ->
            sectionModel.autoRotateMillis.takeIf { it > 0L }?.let {
                timer.schedule(AutoRotateTask(_heroItemResultsLiveData), it, it)
            }
        }
    }

    private fun cancelTimer() {
        timer.cancel()
    }

    private fun resetLiveDataWithItems() {
        // Falls back to an empty list when no model is set yet.
        _heroItemResultsLiveData.value = HeroItemResults.UpdateItems(model?.items ?: emptyList())
    }

    private fun logUserAction(
        itemAction: ItemAction,
        action: AnalyticsHelper.DLRAction,
        currentTilePosition: Int,
        section: HeroesHorizontalV1Model,
    ) {
        val tags = section.analyticsTags
        // For example, NEXT at position 2 adds staticType=advance_to_next_item and
        // tilePosition="2" to the section's tags.
        tags.putAll(itemAction.tagValue)
        tags["tilePosition"] = currentTilePosition.toString()
        AnalyticsHelper.logHandledUserAction(section, action, section.navigationUri, tags)
    }

    private class AutoRotateTask(private val heroItemResultsLiveData: MediatorLiveData<HeroItemResults>) : TimerTask() {
        override fun run() {
            // postValue is required because a TimerTask runs on the Timer's background thread,
            // where LiveData's value cannot be set directly.
            heroItemResultsLiveData.postValue(HeroItemResults.ScrollToNextItem)
        }
    }

    sealed class HeroItemResults {
        data class UpdateItems(val items: List<FillerTileV1Model>) : HeroItemResults()
        object ScrollToPreviousItem : HeroItemResults()
        object ScrollToNextItem : HeroItemResults()
    }

    /**
     * Each direction pairs the command it emits on click with the analytics tag merged into the
     * logged action.
     */
    enum class ItemAction(
        val result: HeroItemResults,
        val tagValue: Map<String, String>
    ) {
        PREVIOUS(
            HeroItemResults.ScrollToPreviousItem,
            mapOf("staticType" to "advance_to_previous_item")
        ),
        NEXT(
            HeroItemResults.ScrollToNextItem,
            mapOf("staticType" to "advance_to_next_item")
        )
    }

}
