/*
 * Extension functions that copy design-model values onto Android views: text styles onto
 * TextViews, tints, icons and images onto ImageViews, background and border colors onto a
 * ViewGroup's drawable, plus small helpers that set margins and sizes. Every color is turned into
 * an int through Color.getColor with the target view's context. Images are loaded through
 * ImageLoaderHelper, and the Image subtype decides the mask.
 */
package com.dortatia.android.design

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.GradientDrawable

import com.dortatia.android.R
import com.dortatia.android.design.common.Background
import com.dortatia.android.design.common.Color
import com.dortatia.android.design.common.Icon
import com.dortatia.android.design.common.IconDrawable
import com.dortatia.android.design.common.Image
import com.dortatia.android.design.common.Label
import com.dortatia.android.sections.util.Image.MaskType
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.linden.models.TypeRampDTO

/**
 * The text color is resolved against the TextView's own context, so a themed color resource
 * follows that view's theme.
 */
fun Label.applyTo(textView: TextView) {
    textView.text = text
    typeRamp.applyToTextView(textView)
    textView.setTextColor(textColor.getColor(textView.context))
}

fun Color.applyTo(imageView: ImageView) {
    imageView.setColorFilter(getColor(imageView.context))
}

/**
 * When color is null, no filter call is made, so any color filter already on the view stays in
 * place.
 */
fun Icon.applyTo(imageView: ImageView) {
    color?.applyTo(imageView)
    icon.applyTo(imageView)
}

/**
 * FlatIcon and StrokeIcon are the only direct subtypes of the sealed class, so one branch always
 * runs. Stroke icons get a freshly built drawable with the default 1 dp stroke.
 */
fun IconDrawable.applyTo(imageView: ImageView) {
    if (this is IconDrawable.FlatIcon) {
        imageView.setImageResource(icon)
    } else if (this is IconDrawable.StrokeIcon) {
        imageView.setImageDrawable(getDrawable(imageView.resources))
    }
}

/**
 * Mask by subtype: RectImage uses NONE, RoundImage uses CIRCLE, and RectImageRoundedCorner uses
 * SQUIRCLE with its integer cornerRadius passed as a float. Any other subtype leaves the view
 * untouched.
 */
fun Image.applyTo(imageView: ImageView) {
    if (this is Image.RectImage) {
        ImageLoaderHelper.loadImageFromUrl(imageView, url, contentDescription, MaskType.NONE)
    } else if (this is Image.RoundImage) {
        ImageLoaderHelper.loadImageFromUrl(imageView, url, contentDescription, MaskType.CIRCLE)
    } else if (this is Image.RectImageRoundedCorner) {
        ImageLoaderHelper.loadImageFromUrl(
            imageView,
            url,
            contentDescription,
            MaskType.SQUIRCLE,
            cornerRadius.toFloat(),
        )
    }
}

/**
 * True when there is no background, or it sets neither a background color nor a border color.
 */
fun Background?.isEmpty(): Boolean {
    return this == null || (backgroundColor == null && borderColor == null)
}

/**
 * Modifies background of this [ViewGroup] based on the receiver [Background]
 */
fun Background.applyTo(view: ViewGroup) {
    val context = view.context
    val background = view.background
    // Only a GradientDrawable background is changed in place. A null or any other drawable type
    // makes the whole call do nothing.
    if (background !is GradientDrawable) return
    backgroundColor?.let { background.setColor(it.getColor(context)) }
    borderColor?.let {
        // The border width comes from a dimension resource, converted to whole pixels.
        val borderWidth = context.resources.getDimensionPixelSize(R.dimen.action_cell_view_border_width)
        background.setStroke(borderWidth, it.getColor(context))
    }
    if (isEmpty())
        view.invalidate()
}

/**
 * A case-insensitive prefix test on the name, so "HeaderLarge" matches but "subheader" does not.
 */
fun TypeRampDTO.isHeaderFontType(): Boolean {
    return name.startsWith("header", true)
}

/**
 * Uses the same case-insensitive prefix rule as the header check, with "body" as the prefix.
 */
fun TypeRampDTO.isBodyFontType(): Boolean {
    return name.startsWith("body", true)
}

/**
 * Adds the same top and bottom margins to a view
 */
fun View.applyTopBottomMargins(textTopBottomMargin: Int) {
    // Throws if layoutParams is null or is not a MarginLayoutParams. Assigning it back makes the
    // view request a new layout.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = textTopBottomMargin
    params.bottomMargin = textTopBottomMargin
    layoutParams = params
}

/**
 * The view is made square in pixels. layoutParams must already be set, or this fails on the null
 * value.
 */
fun ImageView.setSize(size: Int) {
    val params = layoutParams
    params.height = size
    params.width = size
    layoutParams = params
}
