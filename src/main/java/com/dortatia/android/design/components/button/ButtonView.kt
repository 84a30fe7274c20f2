/*
 * Custom button that inflates a title and icon layout, caps its height and renders a ButtonModel.
 * setData colors the title and icon by variant and builds a state-list background: filled and
 * darkened when pressed, outlined and tinted when pressed, or shown only when pressed.
 * isButtonEnabled drives the enabled state and alpha, and the listener from onClick checks it
 * before running the action.
 */
package com.dortatia.android.design.components.button

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils

import com.dortatia.android.R
import com.dortatia.android.design.applyTo
import com.dortatia.android.design.common.Color
import com.dortatia.android.design.common.Icon

import kotlin.jvm.JvmOverloads

class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Colors
    private val blackColor = ContextCompat.getColor(context, R.color.black)
    private val whiteColor = Color(R.color.white)
    private val defaultButtonColor = Color(R.color.discovery_purple)
    /**
     * Alpha values on the 0 to 255 scale: 30 gives roughly 12%, 20 roughly 8% and 3 roughly 1%
     * opacity for the pressed overlays.
     */
    private val primaryPressedAlpha = 30
    private val secondaryPressedAlpha = 20
    private val tertiaryPressedAlpha = 3

    // Dimens
    private val maxButtonHeight = resources.getDimensionPixelSize(R.dimen.max_button_height)
    private val iconSmallVariantPadding =
        resources.getDimensionPixelSize(R.dimen.button_icon_small_variant_padding)
    private val buttonCornerRadius = resources.getDimension(R.dimen.button_corner_radius)
    private val buttonStrokeWidth = resources.getDimensionPixelSize(R.dimen.button_stroke_width)

    /**
     * Also sets View.isEnabled and dims the whole view to 25% alpha when false; setData writes it
     * last from the model.
     */
    var isButtonEnabled = true
        set(value) {
            field = value
            isEnabled = value
            alpha = if (value) ENABLED_ALPHA else DISABLED_ALPHA
        }

    private val titleTextView: TextView
    private val iconImageView: AppCompatImageView

    /**
     * Inflates into this ConstraintLayout, then marks the view clickable and focusable so it
     * receives presses and the pressed drawable state.
     */
    init {
        View.inflate(context, R.layout.button_view, this)
        titleTextView = findViewById(R.id.button_text)
        iconImageView = findViewById(R.id.button_icon)
        isClickable = true
        isFocusable = true
    }

    /**
     * Height never exceeds maxButtonHeight: an UNSPECIFIED parent or one offering more gets
     * exactly the max, while a smaller offer is kept. For example, with a max of 48 px, AT_MOST
     * 100 measures as EXACTLY 48, but EXACTLY 40 stays 40.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeightMeasureSpec: Int
        val height = MeasureSpec.getSize(heightMeasureSpec)
        desiredHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec(maxButtonHeight, MeasureSpec.EXACTLY)
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED ->
                // Use the max height as an exact height
                super.onMeasure(widthMeasureSpec, desiredHeightMeasureSpec)
            MeasureSpec.AT_MOST,
            MeasureSpec.EXACTLY ->
                // We want to ensure the max height is not exceeded. Use the height specified or max
                if (height > maxButtonHeight) {
                    super.onMeasure(widthMeasureSpec, desiredHeightMeasureSpec)
                } else {
                    // The max height is still maintained. Tweak our padding to accommodate a
                    // smaller height.
                    iconImageView.setPadding(
                        iconSmallVariantPadding * 2,
                        iconSmallVariantPadding,
                        0,
                        iconSmallVariantPadding
                    )
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
        }
    }

    /**
     * A null color falls back to the purple default and a null title color to white. Title and
     * icon are hidden first, so rebinding a model without them clears what the previous model
     * showed.
     */
    fun setData(model: ButtonModel) {
        val backgroundColor = model.color ?: defaultButtonColor
        val textColor = model.primaryTitleColor ?: whiteColor

        titleTextView.visibility = View.GONE
        model.title?.let {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = it
            // Primary buttons are filled with backgroundColor, so their text uses textColor;
            // secondary and tertiary have no fill, so the text takes backgroundColor instead, for
            // example a purple outline with purple text.
            val color = when (model.variant) {
                ButtonVariant.PRIMARY -> textColor
                else -> backgroundColor
            }
            titleTextView.setTextColor(color.getColor(context))
        }

        iconImageView.visibility = View.GONE
        model.icon?.let {
            iconImageView.visibility = View.VISIBLE
            val color = when (model.variant) {
                ButtonVariant.PRIMARY -> textColor
                else -> backgroundColor
            }
            Icon(it, color).applyTo(iconImageView)
        }

        background = when (model.variant) {
            ButtonVariant.PRIMARY -> createPrimaryButtonBackground(
                backgroundColor.getColor(context)
            )
            ButtonVariant.SECONDARY -> createSecondaryButtonBackground(
                backgroundColor.getColor(context)
            )
            ButtonVariant.TERTIARY -> createTertiaryButtonBackground()
        }
        isButtonEnabled = model.isEnabled
    }

    /**
     * Replaces any earlier listener; the action runs only while isButtonEnabled is true, and the
     * flag is checked at click time rather than when the listener is registered.
     */
    fun onClick(action: () -> Unit) {
        setOnClickListener {
            if (isButtonEnabled) {
                action()
            }
        }
    }

    /**
     * Create a primary button with different background colors for states
     */
    private fun createPrimaryButtonBackground(@ColorInt backgroundColor: Int): StateListDrawable {
        // Black at alpha 30, drawn below over the fill with SRC_ATOP so only the shape's painted
        // pixels are darkened.
        val pressedAlphaColor =
            ColorUtils.setAlphaComponent(blackColor, primaryPressedAlpha)

        val defaultShape = GradientDrawable().apply {
            cornerRadius = buttonCornerRadius
            setColor(backgroundColor)
        }

        // Yellow buttons use a dedicated pressed color instead of a color filter
        val pressedShape = when (backgroundColor) {
            // Matches only an int exactly equal to the energetic_yellow resource; any other shade
            // takes the color filter branch.
            ContextCompat.getColor(context, R.color.energetic_yellow) -> GradientDrawable().apply {
                cornerRadius = buttonCornerRadius
                setColor(
                    ContextCompat.getColor(context, R.color.energetic_yellow_pressed)
                )
            }
            else -> GradientDrawable().apply {
                cornerRadius = buttonCornerRadius
                setColor(backgroundColor)
                colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    pressedAlphaColor,
                    BlendModeCompat.SRC_ATOP
                )
            }
        }

        // The pressed state is added first because a StateListDrawable uses the first matching
        // entry, and the empty state set matches every state.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedShape)
            addState(intArrayOf(), defaultShape)
        }
    }

    /**
     * Create a secondary button with a border and different background colors for states
     */
    private fun createSecondaryButtonBackground(@ColorInt backgroundColor: Int): StateListDrawable {
        // The default state draws only the stroke, so the inside stays transparent.
        val defaultShape = GradientDrawable().apply {
            cornerRadius = buttonCornerRadius
            setStroke(buttonStrokeWidth, backgroundColor)
        }

        // The fill is the button color itself at alpha 20, giving a faint tint of the stroke color
        // while pressed.
        val pressedAlphaColor =
            ColorUtils.setAlphaComponent(
                backgroundColor,
                secondaryPressedAlpha
            )
        val pressedShape = GradientDrawable().apply {
            cornerRadius = buttonCornerRadius
            setStroke(buttonStrokeWidth, backgroundColor)
            setColor(pressedAlphaColor)
        }

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedShape)
            addState(intArrayOf(), defaultShape)
        }
    }

    /**
     * Create a tertiary button that only shows a shape with rounded corners when pressed
     **/
    private fun createTertiaryButtonBackground(): StateListDrawable {
        val pressedAlphaColor =
            ColorUtils.setAlphaComponent(
                blackColor,
                tertiaryPressedAlpha
            )
        val pressedShape = GradientDrawable().apply {
            cornerRadius = buttonCornerRadius
            setColor(pressedAlphaColor)
        }

        // With no default entry nothing is drawn while not pressed, leaving the button background
        // empty.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedShape)
        }
    }

    companion object {
        private const val ENABLED_ALPHA = 1f
        private const val DISABLED_ALPHA = 0.25f
    }
}
