/*
 * Shows a horizontally scrolling section of items with an optional HTML header and a tiled
 * background image. onFinishInflate finds the child views, so bindView can run only after
 * inflation. bindView stores the model, may wrap the list for impression tracking, fills it, sets
 * the background colour and asks the image loader for a background image, which arrives later in
 * onBitmapLoaded. A tap on the header container passes the header's URI to the analytics helper.
 * Each entry point runs inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.EventHorizontalV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.ImageHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.impressions.ImpressionRecyclerView
import org.sufficientlysecure.htmltextview.HtmlTextView

class EventHorizontalV1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, ImageLoaderHelper.ImageLoaderBitmapTarget {

    /**
     * This and the other view fields are set in onFinishInflate; using them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sectionHeaderContainer: LinearLayout

    private lateinit var sectionHeaderTitle: HtmlTextView

    private lateinit var sectionHeaderLinkIcon: ImageView

    private lateinit var sectionHeaderDescription: HtmlTextView

    /**
     * A var because bindView may swap it for an ImpressionRecyclerView wrapping it.
     */
    private lateinit var recyclerView: SectionsHelper.SectionsRecyclerView

    private lateinit var containerFrameBackground: View

    /**
     * Set by bindView and read by onClick, so a header tap before the first bind throws inside
     * tryCatch.
     */
    private lateinit var model: EventHorizontalV1Model

    override fun onFinishInflate() {
        super.onFinishInflate()
        sectionHeaderContainer = findViewById(R.id.section_header_container)
        sectionHeaderTitle = findViewById(R.id.section_header_title)
        sectionHeaderLinkIcon = findViewById(R.id.section_header_link_icon)
        sectionHeaderDescription = findViewById(R.id.section_header_description)
        recyclerView = findViewById(R.id.section_recycler)
        containerFrameBackground = findViewById(R.id.container_frame_background)
    }

    fun bindView(model: EventHorizontalV1Model) {
        SafetyHelper.tryCatch {
            this.model = model

            // Add onClick listener to header container
            sectionHeaderContainer.setOnClickListener(this)

            // Wrap our recyclerview with impressions
            recyclerView = if (recyclerView is SectionsRecyclerViewImpl && model.hasTileImpressionOptions()) {
                // The list is wrapped only when the current instance is a SectionsRecyclerViewImpl
                // and the model asks for tile impressions; otherwise the current instance is kept.
                ImpressionRecyclerView(recyclerView, model)
            } else {
                recyclerView
            }

            // Bind our data to our recyclerview and set initial prefetch count
            recyclerView.setData(model.items, model, false)
            // Narrow sections prefetch fewer items: a width of 400dp gives 2, while 533dp or more
            // gives 6.
            recyclerView.getSectionsLayoutManager().initialPrefetchItemCount =
                if (model.sectionContext.widthDp < 533) 2 else 6

            // Clear any previous background
            ImageHelper.setBackground(containerFrameBackground, null)

            // An unmeasured frame is measured here at the model's exact width in pixels with an
            // unspecified height, so the image URL below can be chosen by a real pixel width.
            if (containerFrameBackground.measuredWidth == 0) {
                containerFrameBackground.measure(
                    MeasureSpec.makeMeasureSpec(DisplayUtil.convertDpToPx(model.widthDp), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                )
            }

            // Set the section's background color
            containerFrameBackground.setBackgroundColor(
                ColorHelper.parseColor(model.backgroundColor, ContextCompat.getColor(context, R.color.almost_white))
            )

            // Set the section's background image
            model.backgroundImages?.let {
                // The URL is picked from the background images by the frame's measured width in
                // pixels.
                val backgroundUrl = ImageHelper.getMinWidthImageUrlByPx(containerFrameBackground.measuredWidth, it)
                if (backgroundUrl.isNullOrBlank()) {
                    // When no URL is found, a report is logged and only the background colour
                    // stays.
                    ErrorHelper.log(ErrorHelper.makeReport("SectionsResponse.Image.url is null").fillInStackTrace())
                } else {
                    // Passes this view as the target, so the bitmap comes back through
                    // onBitmapLoaded.
                    ImageLoaderHelper.loadImageFromUrl(this, backgroundUrl)
                }
            }

            // Bind the section header
            when (val header = this.model.header) {
                // A null header hides the title, description and link icon.
                null -> {
                    sectionHeaderTitle.visibility = GONE
                    sectionHeaderDescription.visibility = GONE
                    sectionHeaderLinkIcon.visibility = GONE
                }

                else -> {
                    when {
                        // A blank title clears its text so a recycled view shows nothing stale,
                        // and also hides the link icon.
                        header.titleSpan.isNullOrBlank() -> {
                            sectionHeaderTitle.setHtmlFromString("")
                            sectionHeaderTitle.visibility = GONE
                            sectionHeaderLinkIcon.visibility = GONE
                        }

                        else -> {
                            sectionHeaderTitle.setHtmlFromString(header.titleSpan)
                            sectionHeaderTitle.visibility = VISIBLE
                            // The link icon shows only when the header carries a non-empty
                            // protocol URI.
                            sectionHeaderLinkIcon.visibility =
                                if (header.protocolUri.isNullOrEmpty()) GONE else VISIBLE
                        }
                    }

                    when {
                        // A blank description is cleared and hidden, independently of the title.
                        header.descriptionSpan.isNullOrBlank() -> {
                            sectionHeaderDescription.setHtmlFromString("")
                            sectionHeaderDescription.visibility = GONE
                        }

                        else -> {
                            sectionHeaderDescription.setHtmlFromString(header.descriptionSpan)
                            sectionHeaderDescription.visibility = VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * The image loader uses the background frame's context.
     */
    override fun getTargetContext(): Context = containerFrameBackground.context

    override fun onBitmapLoaded(bitmap: Bitmap) {
        SafetyHelper.tryCatch {
            // The loaded bitmap is repeated horizontally across the background frame.
            ImageHelper.setBackgroundHorizontalTile(containerFrameBackground, bitmap)
        }
    }

    override fun onClick(v: View) {
        SafetyHelper.tryCatch {
            when (v.id) {
                R.id.section_header_container -> when (val header = model.header) {
                    // return@tryCatch leaves only the lambda, so a missing header or blank URI
                    // does nothing.
                    null -> return@tryCatch
                    else -> {
                        val navUriString = header.protocolUri
                        if (navUriString.isNullOrBlank()) return@tryCatch
                        val navUri = Uri.parse(navUriString)
                        // Sends the parsed URI with a CLICK action and the model's container and
                        // tile positions to the analytics helper.
                        AnalyticsHelper.performInteraction(
                            model,
                            AnalyticsHelper.DLRAction.CLICK,
                            navUri,
                            null,
                            null,
                            model.containerPosition,
                            model.tilePosition
                        )
                    }
                }
            }
        }
    }
}
