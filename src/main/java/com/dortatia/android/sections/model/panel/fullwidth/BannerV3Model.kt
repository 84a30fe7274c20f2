/*
 * Describes a full-width banner section, registered under the banner_v3 key, that binds itself to
 * a BannerV3View either through a RecyclerView view holder or through bindView with a section
 * context. Its height comes from BannerStyle, but getStyle forces SHORT whenever the width counts
 * as a phone. getImageUrlByDp then uses that height to request a matching image size. Analytics
 * treat the banner as a tile keyed by protocolUri.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.google.gson.annotations.SerializedName
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel
import com.dortatia.android.sections.util.Image
import com.dortatia.android.sections.view.BannerV3View
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.ImageHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "banner_v3")
data class BannerV3Model(
    private val bannerStyle: BannerStyle,
    val titleSpan: String,
    val subtitleSpan: String? = null,
    val detailsSpan: String? = null,
    val backgroundColor: String,
    val protocolUri: String? = null,
    val images: List<Image>? = null,
) : HeaderModel() {

    override fun initAnalyticsType() = AnalyticsType.Tile(protocolUri)

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.BANNER_V3
    override fun getLayoutId() = R.layout.banner_v3

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BannerV3ViewHolder).bindView(this)
    }

    override fun bindView(view: View, sectionContext: SectionsHelper.SectionContext) {
        // initSection is called before setData on this path; the view-holder path skips it and
        // passes getSectionContext instead.
        initSection(sectionContext)
        (view as BannerV3View).setData(this, sectionContext)
    }

    /**
     * Picks an image for widthDp through ImageHelper and drops it if its url is null, returning
     * null then or when no image qualifies. Otherwise it builds an override URL: the height is the
     * style's pixel height for this width, and the width is what the image gives for that height.
     */
    fun getImageUrlByDp(widthDp: Int, density: Float? = null): String? {
        return ImageHelper.getMinWidthImageByDp(widthDp, images)?.takeIf { it.url != null }?.let {
            val height = getStyle(widthDp).getHeightPx(density)
            ImageType.buildOverrideImageUrl(it.url, it.getWidthPx(height), height)
        }
    }

    fun getStyle(widthDp: Int) =
        if (DeviceHelper.INSTANCE.isPhone(widthDp)) BannerStyle.SHORT else bannerStyle

    /**
     * Defines the height style of the banner
     *
     * TALL banners are 100pt high.
     *
     * SHORT banners are 44pt high.
     *
     * @see getStyle which always uses SHORT on phones and the given style otherwise.
     */
    enum class BannerStyle(private val heightPt: Int) {
        @SerializedName("tall") TALL(100),
        @SerializedName("short") SHORT(44);

        /**
         * For example, SHORT with density 2 passes 44 pt and 2 to convertPtToPx, while a null
         * density falls back to the target density.
         */
        fun getHeightPx(density: Float? = null): Int =
            DisplayUtil.convertPtToPx(heightPt, density ?: DisplayUtil.getTargetDensity())
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            BannerV3ViewHolder(inflater.inflate(R.layout.banner_v3, parent, false))
    }

    private class BannerV3ViewHolder(itemView: View) : SectionsViewHolder(itemView) {

        /**
         * The cast fails if the inflated layout root is not a BannerV3View.
         */
        val bannerV3View = itemView as BannerV3View

        fun bindView(model: BannerV3Model) {
            bannerV3View.setData(model, getSectionContext(model))
        }
    }
}
