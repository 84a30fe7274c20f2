/*
 * Shows one event tile in a sectioned list: it binds an EventTileV1Model to a portrait or
 * landscape layout, and either loads a static image or inflates a media view into the tile.
 * setData must run first, because onClick, onSuccess and setChip read the stored model. The
 * EventTileV1BindingAdapter hides which of the two layout bindings is in use. Clicks and
 * image-load callbacks are passed on to the model's reporters with its contentPosition. The view
 * registers on the event bus while it is attached to a window.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.databinding.SectionEventTileV1LandscapeBinding
import com.dortatia.android.databinding.SectionEventTileV1PortraitBinding
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.cell.EventTileV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.HpVideoHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageOptimizeHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper
import com.dortatia.android.view.IconsView
import com.dortatia.android.view.SquareZuImageView
import com.dortatia.android.view.ZuFixedAspectRatioFrameLayout
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Custom view for eventTileV1
 */
class EventTileV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    ImageLoaderHelper.ImageLoaderCallback {
    /**
     * Must be set before the first access to binding, since the lazy delegate reads it only once;
     * changing it later does not rebind the view.
     */
    var isPortrait = false
    /**
     * Set only by setData; any earlier read of this lateinit property throws.
     */
    private lateinit var eventTileV1: EventTileV1Model
    private val binding: EventTileV1BindingAdapter by lazy {
        EventTileV1BindingAdapter(
            isPortrait
        )
    }

    /**
     * Sends the click, with the tile's contentPosition, to each reporter that is present, then
     * records an analytics CLICK with the tile's destination URI.
     */
    override fun onClick(view: View) {
        SafetyHelper.tryCatch {
            if (eventTileV1.imageOptimizationReporter != null) {
                eventTileV1.imageOptimizationReporter?.onClick(eventTileV1.contentPosition)
            }
            if (eventTileV1.impressionReporter != null) {
                eventTileV1.impressionReporter?.onClick(eventTileV1.contentPosition)
            }
            if (eventTileV1.deprecatedImpressionReporter != null) {
                eventTileV1.deprecatedImpressionReporter?.onClick(eventTileV1.contentPosition)
            }

            // A non-empty protocolUri takes priority; otherwise the URI is built from the event
            // id, so an empty or null protocolUri falls back to the event page.
            val uri =
                if (!TextUtils.isEmpty(eventTileV1.protocolUri)) Uri.parse(eventTileV1.protocolUri) else UriHelper.Navigation.buildEventUri(
                    eventTileV1.id.toString()
                )
            AnalyticsHelper.performInteraction(eventTileV1, AnalyticsHelper.DLRAction.CLICK, uri)
        }
    }

    /**
     * Registration here is paired with the unregister in onDetachedFromWindow, so the bus only
     * holds the view while it is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SafetyHelper.tryCatch {
            EventBusProvider.getInstance().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SafetyHelper.tryCatch {
            EventBusProvider.getInstance().unregister(this)
        }
    }

    fun isImageViewVisible(@NonNull recyclerView: RecyclerView): Boolean {
        return ImageOptimizeHelper.isImageViewVisible(recyclerView, binding.eventImage)
    }

    /**
     * Unlike isImageViewVisible, this asks whether most of the image is visible, using the helper
     * shared with video playback.
     */
    fun isImageViewMostlyVisible(@NonNull recyclerView: RecyclerView): Boolean {
        return HpVideoHelper.isImageViewMostlyVisible(recyclerView, binding.eventImage)
    }

    /**
     * A loaded image is judged only by the presence of a drawable on the image view.
     */
    fun isImageLoaded(): Boolean {
        return binding.eventImage.drawable != null
    }

    /**
     * Called by ImageLoaderHelper because loadStaticImage passes this view as the callback, so it
     * fires only for static images, not for the media view.
     */
    override fun onSuccess() {
        SafetyHelper.tryCatch {
            if (eventTileV1.imageOptimizationReporter != null) {
                eventTileV1.imageOptimizationReporter?.onImageLoaded(eventTileV1.contentPosition)
            }
        }
    }

    /**
     * Rebinds every part of the tile, so a recycled view shows no leftover state: the image or
     * video, icons, width, text, chip and shadow.
     */
    fun setData(eventTileV1: EventTileV1Model) {
        SafetyHelper.tryCatch {
            this.eventTileV1 = eventTileV1
            setOnClickListener(this)
            // A null mediaConfig, or one with a null or empty media list, means a static image.
            if (eventTileV1.mediaConfig?.media.isNullOrEmpty()) {
                loadStaticImage(eventTileV1)
            } else {
                loadVideo(eventTileV1)
            }

            // Icons are sized with the shared small-icon dimension; with no icons the container is
            // removed from layout entirely.
            if (eventTileV1.icons.isNullOrEmpty()) {
                binding.iconsContainer.visibility = GONE
            } else {
                binding.iconsContainer.bindView(
                    eventTileV1.icons,
                    resources.getDimensionPixelSize(com.dortatia.android.R.dimen.small_icon_width_height)
                )
                binding.iconsContainer.visibility = VISIBLE
            }

            // Forces the tile to the width given by the data, if any.
            if (eventTileV1.width != 0) {
                // If the root has no layout params yet, the width override is skipped. Reassigning
                // the params makes the view lay itself out again with the new width.
                binding.root.layoutParams?.apply {
                    width = eventTileV1.width
                }?.let {
                    binding.root.layoutParams = it
                }
            }

            // Row position and the full-width flag from the model adjust this tile's item layout
            // params.
            SectionsHelper.setItemLayoutParamsForTile(this, eventTileV1.isStartOfRow, eventTileV1.shouldShowFullWidth())

            // Null text fields become empty strings, so a recycled tile does not keep the previous
            // event's text.
            binding.eventTitle.setHtmlFromString(eventTileV1.title ?: "")
            binding.eventDescription.setHtmlFromString(eventTileV1.description ?: "")
            binding.eventOffer.setHtmlFromString(eventTileV1.offer ?: "")

            // The current clock time is passed in so the model can choose which time-left chip, if
            // any, applies right now.
            setChip(System.currentTimeMillis())

            if (eventTileV1.showShadow) {
                elevation = resources.getDimension(com.dortatia.android.R.dimen.event_tile_v1_elevation)
                // PADDED_BOUNDS gives the elevation shadow an outline that follows the view's
                // padded bounds.
                outlineProvider = ViewOutlineProvider.PADDED_BOUNDS
            } else {
                // Explicitly reset elevation so any value from the layout doesn't show through.
                elevation = 0f
            }
        }
    }

    /**
     * Hides and empties the media container, which removes any video view left by an earlier bind
     * of this recycled view.
     */
    private fun loadStaticImage(eventTileV1: EventTileV1Model) {
        binding.eventImage.visibility = View.VISIBLE
        ImageLoaderHelper.loadImageFromUrl(
            binding.eventImage,
            ImageType.CATEGORY_LIST.buildUrl(eventTileV1.imageUrl),
            this)
        binding.zuMediaViewContainer?.visibility = View.GONE
        binding.zuMediaViewContainer?.removeAllViews()
    }

    private fun loadVideo(eventTileV1: EventTileV1Model) {
        // INVISIBLE rather than GONE keeps the image's space in the layout while the media view is
        // shown.
        binding.eventImage.visibility = View.INVISIBLE
        binding.zuMediaViewContainer?.visibility = View.VISIBLE
        binding.zuMediaViewContainer?.removeAllViews()
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with this view as parent but not attached, so it gets suitable layout params
        // and is then added to the media container.
        val mediaView: ZuMediaViewBase = inflater.inflate(com.dortatia.android.R.layout.media_view_hp, this, false) as ZuMediaViewHp
        binding.zuMediaViewContainer?.addView(mediaView)
        eventTileV1.mediaConfig?.let {
            mediaView.bindEventTileV1MediaView(eventTileV1, it)
        }
    }

    /**
     * With a chip, its HTML text and parsed background colour are shown; Color.parseColor throws
     * on a colour string it cannot read.
     */
    private fun setChip(currentTimeMillis: Long) {
        val chip = eventTileV1.selectChip(currentTimeMillis)
        if (chip != null) {
            binding.timeLeftChip.setHtmlFromString(chip.timeLeftSpan)
            binding.timeLeftChip.setVisibility(VISIBLE)
            SectionsHelper.setRoundedSolidBackgroundRectangleForView(
                binding.timeLeftChip,
                Color.parseColor(chip.backgroundColor)
            )
        } else {
            binding.timeLeftChip.setVisibility(GONE)
            // The chip is hidden but its background is still reset, here using a colour resource
            // id.
            SectionsHelper.setRoundedSolidBackgroundRectangleForView(
                binding.timeLeftChip,
                com.dortatia.android.R.color.default_chip_background
            )
        }
    }

    /**
     * Binds to the portrait or the landscape ViewBinding, depending on the orientation it is given.
     */
    inner class EventTileV1BindingAdapter(isPortrait: Boolean) {
        private var portraitBinding: SectionEventTileV1PortraitBinding? = null
        private var landscapeBinding: SectionEventTileV1LandscapeBinding? = null

        /**
         * Exactly one binding is created, so the other stays null for the adapter's lifetime; the
         * getters rely on this.
         */
        init {
            if (isPortrait) {
                portraitBinding = SectionEventTileV1PortraitBinding.bind(this@EventTileV1View)
            } else {
                landscapeBinding = SectionEventTileV1LandscapeBinding.bind(this@EventTileV1View)
            }
        }

        /**
         * Only the portrait binding is read, so in landscape this is null and the callers' safe
         * calls skip all media-container work.
         */
        val zuMediaViewContainer: ZuFixedAspectRatioFrameLayout?
            get() {
                return portraitBinding?.zuMediaViewContainer
            }

        val iconsContainer: IconsView
            get() {
                // Each getter below prefers the portrait binding and falls back to the landscape
                // one, which is non-null whenever portrait is null.
                return portraitBinding?.iconsContainer ?: landscapeBinding!!.iconsContainer
            }

        val eventTitle: HtmlTextView
            get() {
                return portraitBinding?.eventTitle ?: landscapeBinding!!.eventTitle
            }

        val eventDescription: HtmlTextView
            get() {
                return portraitBinding?.eventDescription ?: landscapeBinding!!.eventDescription
            }

        val eventOffer: HtmlTextView
            get() {
                return portraitBinding?.eventOffer ?: landscapeBinding!!.eventOffer
            }

        val timeLeftChip: HtmlTextView
            get() {
                return portraitBinding?.timeLeftChip ?: landscapeBinding!!.timeLeftChip
            }

        val eventImage: SquareZuImageView
            get() {
                return portraitBinding?.eventImage ?: landscapeBinding!!.eventImage
            }

        val root: View
            get() {
                return portraitBinding?.root ?: landscapeBinding!!.root
            }
    }
}
