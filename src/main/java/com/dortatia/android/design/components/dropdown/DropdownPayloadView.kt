/*
 * Shows one dropdown payload as a horizontal row: a single image view that holds either an icon or
 * an image, next to a text label. The constructor inflates the layout, finds both child views, and
 * reads four pixel sizes from styled attributes. Those sizes later set the image view's size and
 * the text's top and bottom margins. setPayload always applies the text first and then shows,
 * resizes or hides the image view. setPlaceholder applies a fallback label and hides the image
 * view.
 */
package com.dortatia.android.design.components.dropdown

import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dortatia.android.R
import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.applyTo
import com.dortatia.android.design.applyTopBottomMargins
import com.dortatia.android.design.setSize
import com.dortatia.android.design.common.Icon
import com.dortatia.android.design.common.Image
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.common.TextColor
import com.dortatia.linden.models.TypeRampDTO
import android.content.Context

/**
 * A [LinearLayout] used to display [DropdownModel.PayloadModel].
 * Use [setPayload] to define which payload to show.
 */
class DropdownPayloadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var imageIconView: AppCompatImageView
    private lateinit var textView: AppCompatTextView

    private val iconSize: Int

    private val imageSize: Int

    private val textTopBottomMargin: Int

    private val textTopBottomMarginSmall: Int

    /** Defines if payload uses the small text margins. */
    var isSmall: Boolean = false
        set(value) {
            // Equal values are ignored, so the margin is rewritten only on a real change, for
            // example false to true applies textTopBottomMarginSmall.
            if (field != value) {
                val newMargin = if (value) textTopBottomMarginSmall else textTopBottomMargin
                textView.applyTopBottomMargins(newMargin)
                field = value
            }
        }

    /**
     * Applied by setPayload when the payload is null, so the text view is cleared rather than
     * keeping an earlier row's text.
     */
    private val emptyLabel = Label(
        text = "",
        typeRamp = FontTypeRamp(TypeRampDTO.BODY_12_BOOK),
        textColor = TextColor(R.color.rich_black)
    )

    init {
        // Inflating into this view attaches the layout's children, so the findViewById calls below
        // must come after it.
        inflate(context, R.layout.dropdown_payload_view, this)
        orientation = HORIZONTAL

        imageIconView = findViewById(R.id.dropdown_payload_view_image)
        textView = findViewById(R.id.dropdown_payload_view_copy_text_view)
        // Passing 0 for both default style arguments means only the XML attributes and theme are
        // read, not defStyleAttr.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.DropdownPayloadView, 0, 0)
        try {
            // A missing attribute yields 0 for this and the three sizes below.
            imageSize =
                typedArray.getDimensionPixelSize(R.styleable.DropdownPayloadView_image_size, 0)
            iconSize = typedArray.getDimensionPixelSize(R.styleable.DropdownPayloadView_icon_size, 0)
            textTopBottomMargin = typedArray.getDimensionPixelSize(
                R.styleable.DropdownPayloadView_text_margin_top_bottom,
                0
            )
            textTopBottomMarginSmall = typedArray.getDimensionPixelSize(
                R.styleable.DropdownPayloadView_text_margin_top_bottom_small,
                0
            )
        } finally {
            // The TypedArray is recycled in finally so it is released even if a read throws.
            typedArray.recycle()
        }
    }

    /**
     * Sets payload.
     *
     * @param payload Payload to show; `null` shows an empty label.
     * @param showOnlyText Hide the payload icon/image, if combined with text,
     * and show only text.
     */
    fun setPayload(
        payload: DropdownModel.PayloadModel?,
        showOnlyText: Boolean = false
    ) {
        (payload?.text ?: emptyLabel).applyTo(textView)

        // The hide branch is checked first, so showOnlyText hides an icon or image that an
        // IconPayloadModel or ImagePayloadModel would otherwise show.
        when {
            payload == null || payload is DropdownModel.PayloadModel.TextPayloadModel || showOnlyText -> hideIconAndImage()
            payload is DropdownModel.PayloadModel.IconPayloadModel -> showIcon(payload.icon)
            payload is DropdownModel.PayloadModel.ImagePayloadModel -> showImage(payload.image)
        }
    }

    /** Sets placeholder text and hides the icon/image. */
    fun setPlaceholder(text: String?, typeRamp: FontTypeRamp?) {
        // A null text becomes an empty string, and a null typeRamp falls back to the same
        // BODY_12_BOOK ramp as emptyLabel.
        Label(
            text = text ?: "",
            typeRamp = typeRamp ?: FontTypeRamp(TypeRampDTO.BODY_12_BOOK),
            textColor = TextColor(R.color.rich_black)
        ).applyTo(textView)
        hideIconAndImage()
    }

    private fun showImage(image: Image) {
        imageIconView.visibility = View.VISIBLE
        // Icons and images share this one view, so its size is reset on every call to match the
        // kind being shown.
        imageIconView.setSize(imageSize)
        image.applyTo(imageIconView)
    }

    private fun showIcon(icon: Icon) {
        imageIconView.visibility = View.VISIBLE
        imageIconView.setSize(iconSize)
        icon.applyTo(imageIconView)
    }

    private fun hideIconAndImage() {
        // GONE rather than INVISIBLE, so the hidden view takes no space in the row.
        imageIconView.visibility = View.GONE
    }
}
