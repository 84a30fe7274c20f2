/*
 * Models an event tile cell in a sectioned RecyclerView list and binds it into a matching view
 * holder. The tile shows in landscape only when landscape is requested and full width is allowed;
 * otherwise it shows in portrait. getAnalyticsTags reuses that same type choice, so the
 * orientation tag always matches the layout type the cell reports. ViewCreator inflates the
 * portrait or landscape layout and wraps it in EventTileV1ViewHolder. The holder passes the model
 * to the view and delegates image visibility and load checks to it. selectChip picks the timeline
 * chip that applies at a given moment.
 */
package com.dortatia.android.sections.model.panel.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.network.dto.Icon
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.BindHelper.BindableType
import com.dortatia.android.sections.BindHelper.BindableType.EVENT_TILE_V1_LANDSCAPE
import com.dortatia.android.sections.BindHelper.BindableType.EVENT_TILE_V1_PORTRAIT
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.util.MediaConfig
import com.dortatia.android.sections.view.EventTileV1View
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.HpVideoHelper.ItemHpVideoDataProvider
import com.dortatia.android.util.ImageOptimizeHelper.ItemImageOptimizationDataProvider
import com.dortatia.android.util.analytics.AnalyticsType

import java.util.concurrent.TimeUnit

/**
 * Registered under the section key event_tile_v1; showAsLandscape is private because callers get
 * the orientation from the chosen bindable type instead.
 */
@Section(sectionKey = "event_tile_v1")
class EventTileV1Model(val icons: List<Icon>? = null,
                       val imageUrl: String,
                       val mediaConfig: MediaConfig? = null,
                       val title: String? = null,
                       val description: String? = null,
                       val offer: String? = null,
                       val id: Long,
                       val protocolUri: String,
                       val chipTimeline: ChipTimeline,
                       private val showAsLandscape: Boolean,
                       val showShadow: Boolean = false): CellModel() {
    /**
     * Analytics tag key and values: horizontal goes with the landscape type, vertical with the
     * portrait type.
     */
    companion object {
        const val TAG_ORIENTATION_KEY = "eventTileOrientation"
        const val TAG_ORIENTATION_VALUE_HORIZONTAL = "horizontal"
        const val TAG_ORIENTATION_VALUE_VERTICAL = "vertical"
    }

    /**
     * The position is ignored, so every position of this cell gets the same type.
     */
    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType {
        return if (shouldShowAsLandscape()) EVENT_TILE_V1_LANDSCAPE else EVENT_TILE_V1_PORTRAIT
    }

    /**
     * The cast throws ClassCastException if the holder was not built by ViewCreator;
     * contentPosition is stored before the view receives the model.
     */
    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        val bindableViewHolder = viewHolder as EventTileV1ViewHolder
        contentPosition = bindableViewHolder.absoluteAdapterPosition
        bindableViewHolder.bindView(this)
    }
    
    override fun initAnalyticsType(): AnalyticsType.Tile = AnalyticsType.Tile(protocolUri)

    data class ChipTimeline(val items: List<Chip>)

    data class Chip(
            val backgroundColor: String,
            val timeLeftSpan: String,
            val startTime: Long) {

        // startTime is in seconds, so a startTime of 90 gives 90000 ms here.
        val startTimeMillis: Long
            get() = TimeUnit.SECONDS.toMillis(startTime)
    }

    /**
     * findLast scans from the end, so with ascending starts of 10 s, 20 s and 30 s and a current
     * time of 25000 ms, it returns the 20 s chip; before the first start, or on an empty list, it
     * returns null.
     */
    fun selectChip(currentTimeMillis: Long): Chip? =
            chipTimeline.items.findLast { currentTimeMillis >= it.startTimeMillis }

    private fun shouldShowAsLandscape(): Boolean {
        // Both conditions must hold, so a landscape request on a cell that is not full width falls
        // back to portrait.
        return showAsLandscape && shouldShowFullWidth()
    }

    override fun getAnalyticsTags(): MutableMap<String, Any> {
        val baseAnalyticsTags = super.getAnalyticsTags()
        // getPosition() only satisfies the signature, since the type does not depend on position.
        val bindableType = getItemViewTypeForPosition(getPosition())
        val tagOrientationMap = getEventTileOrientationTag(bindableType)

        // A type with no orientation is logged as a report instead of failing, and the base tags
        // are returned without an orientation entry.
        if (tagOrientationMap == null) {
            val report = ErrorHelper.makeReport("Not assigning orientation for event view - BindableType - $bindableType")
            ErrorHelper.log(report.fillInStackTrace())
        } else {
            baseAnalyticsTags.putAll(tagOrientationMap)
        }

        return baseAnalyticsTags
    }

    /**
     * Returns null for any type other than the two event tile types.
     */
    private fun getEventTileOrientationTag(bindableType: BindableType): Map<String, String>? {
        val orientationTagMap = HashMap<String, String>()

        when(bindableType) {
            EVENT_TILE_V1_LANDSCAPE -> { orientationTagMap[TAG_ORIENTATION_KEY] = TAG_ORIENTATION_VALUE_HORIZONTAL }
            EVENT_TILE_V1_PORTRAIT -> { orientationTagMap[TAG_ORIENTATION_KEY] = TAG_ORIENTATION_VALUE_VERTICAL }
            else -> { return null }
        }

        return orientationTagMap
    }

    class EventTileV1ViewHolder(val itemView: EventTileV1View) : SectionsViewHolder(itemView),
            ItemImageOptimizationDataProvider, ItemHpVideoDataProvider {

        fun bindView(eventTileV1: EventTileV1Model) {
            itemView.setData(eventTileV1)
        }

        // The checks below ask the item view itself; itemPosition is not used
        override fun isImageViewVisible(itemPosition: Int, recyclerView: RecyclerView): Boolean {
            return itemView.isImageViewVisible(recyclerView)
        }

        override fun isImageLoaded(itemPosition: Int): Boolean {
            return itemView.isImageLoaded()
        }

        override fun isImageViewMostlyVisible(itemPosition: Int, recyclerView: RecyclerView): Boolean {
            return itemView.isImageViewMostlyVisible(recyclerView)
        }

    }

    /**
     * The one isPortrait flag chooses both the layout and the view's own isPortrait, so the two
     * always agree.
     */
    class ViewCreator(val isPortrait: Boolean) : BindHelper.ViewCreator {

        private val layout = if (isPortrait) R.layout.section_event_tile_v1_portrait else R.layout.section_event_tile_v1_landscape

        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; the cast
            // requires the layout's root view to be an EventTileV1View.
            val view = inflater.inflate(layout, parent, false) as EventTileV1View
            view.isPortrait = isPortrait
            return EventTileV1ViewHolder(view)
        }
    }
}
