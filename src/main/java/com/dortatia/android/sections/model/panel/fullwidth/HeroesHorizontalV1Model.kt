package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.PanelModel
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model
import com.dortatia.android.sections.view.HeroesHorizontalV1View
import com.dortatia.android.util.analytics.AnalyticsType

/**
 * A Heroes Horizontal V1 section.
 *
 * Heroes Horizontal V1 is a panel section containing an index page of section backed entities.
 *
 * @param autoRotateSeconds The time interval used to rotate the images.
 * @param items A list of page entities contained worth |Heroes Index Page v1|.
 */
@Section(sectionKey = "heroes_horizontal_v1")
class HeroesHorizontalV1Model(
        val autoRotateSeconds: Int,
        val items: List<FillerTileV1Model>
) : FullWidthModel() {

    /**
     * 5 seconds gives 5000 ms. The product is computed as Int before widening, so it wraps above
     * 2,147,483 seconds; zero and negatives pass through unchanged.
     */
    val autoRotateMillis: Long
        get() = (autoRotateSeconds * 1_000).toLong()

    override fun initSection(sectionContext: SectionsHelper.SectionContext?) {
        // Base initialisation runs first, then every item is initialised with this model's
        // containerPosition and this model.
        super.initSection(sectionContext)

        PanelModel.initItems(items, containerPosition, this)
    }

    override fun initAnalyticsType() = AnalyticsType.Container(true)

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.HEROES_HORIZONTAL_V1

    /**
     * Assumes the holder came from this model's ViewCreator; other types throw ClassCastException.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as HeroesHorizontalV1ViewHolder).bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
                HeroesHorizontalV1ViewHolder(inflater.inflate(R.layout.section_heroes_horizontal_v1, parent, false) as HeroesHorizontalV1View)
    }
}
