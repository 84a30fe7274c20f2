/*
 * Renders one action cell from an ActionCellModel, using an inflated layout with a heading, a
 * description, a shared leading image slot, a trailing word or icon, and a container of detail
 * lines. setData is the single entry point. It shows the heading, picks which leading and trailing
 * views to show from the model's type, rebuilds the details, then applies the enabled state and an
 * optional background. The heading, leading, trailing and detail slots are each shown or hidden on
 * every call, so a view can be rebound to another model.
 */
package com.dortatia.android.design.components.actioncell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.dortatia.android.R
import com.dortatia.android.design.applyTo
import com.dortatia.android.design.common.Icon
import com.dortatia.android.design.common.Image
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.components.actioncell.models.ActionCellModel
import com.dortatia.android.design.setSize

class ActionCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel sizes for the leading view. Icons and images share one ImageView, and it is resized to
     * one of these on each bind.
     */
    private val iconSize = resources.getDimensionPixelSize(R.dimen.action_cell_view_icon_height)
    private val imageSize = resources.getDimensionPixelSize(R.dimen.action_cell_view_image_height)

    /**
     * This must stay above the findViewById properties. Kotlin runs initializers and init blocks
     * in declaration order, so the lookups would fail if the layout were inflated later.
     */
    init {
        View.inflate(context, R.layout.action_cell_view, this)
    }

    private val imageIconView: ImageView = findViewById<ImageView>(R.id.action_cell_image)
    private val headingTextView: TextView = findViewById<TextView>(R.id.action_cell_heading_txt)
    private val descriptionTextView: TextView = findViewById<TextView>(R.id.action_cell_description_txt)
    private val detailsContainer: LinearLayout = findViewById<LinearLayout>(R.id.action_cell_details_container)
    private var trailWordView: TextView = findViewById<TextView>(R.id.action_cell_trail_word)
    private val trailIconView: ImageView = findViewById<ImageView>(R.id.action_cell_trail_icon)
    private val mainContainer: ViewGroup = findViewById<ViewGroup>(R.id.action_cell_main_container)

    /**
     * Makes the cell take taps and focus by default; setIsEnabled later overrides clickability for
     * each model.
     */
    init {
        isClickable = true
        isFocusable = true
    }

    fun setData(model: ActionCellModel) {
        showHeading(model.title)
        model.description.applyTo(descriptionTextView)

        // An icon model is checked before an image model, and a model matching neither hides the
        // shared leading view.
        if (model is ActionCellModel.ActionCellModelWithLeadingIcon) {
            showIcon(model.leadingIcon)
        } else if (model is ActionCellModel.ActionCellModelWithLeadingImage) {
            showImage(model.leadingImage)
        } else {
            hideIconAndImage()
        }

        // At most one trailing view is visible at a time, and the icon case is checked first.
        if (model is ActionCellModel.ActionCellModelWithTrailIcon) {
            showTrailingIcon(model.trailIcon)
        } else if (model is ActionCellModel.ActionCellModelWithTrailWord) {
            showTrailingWord(model.trailWord)
        } else {
            hideTrailingObjects()
        }

        showDetails(model.details)

        setIsEnabled(model.isEnabled)

        // Only a model with a background changes it. The drawable resource is set first, then the
        // model's background is applied on top through applyTo.
        model.background?.let {
            background = ResourcesCompat.getDrawable(
                resources, R.drawable.checkbox_unchecked_background, context.theme
            )
            it.applyTo(this)
        }
    }

    private fun showHeading(heading: Label?) {
        if (heading == null) {
            headingTextView.visibility = View.GONE
        } else {
            headingTextView.visibility = View.VISIBLE
            heading.applyTo(headingTextView)
        }
    }

    /**
     * Old detail rows are removed first so repeated binds do not stack them. Null and empty lists
     * both hide the container.
     */
    private fun showDetails(details: List<Label>?) {
        detailsContainer.removeAllViews()
        if (details.isNullOrEmpty()) {
            detailsContainer.visibility = View.GONE
        } else {
            detailsContainer.visibility = View.VISIBLE
            details.forEach {
                addDetail(it)
            }
        }
    }

    /**
     * Each detail becomes its own full-width TextView, added to the container in list order.
     */
    private fun addDetail(detail: Label) {
        val detailView = TextView(context).apply {
            detail.applyTo(this)
        }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        detailsContainer.addView(detailView, layoutParams)
    }

    /**
     * Uses the larger-or-smaller image size rather than the icon size; showIcon differs only in
     * size and in the value applied.
     */
    private fun showImage(image: Image) {
        imageIconView.visibility = View.VISIBLE
        imageIconView.setSize(imageSize)

        image.applyTo(imageIconView)
    }

    private fun showIcon(icon: Icon) {
        imageIconView.visibility = View.VISIBLE
        imageIconView.setSize(iconSize)

        icon.applyTo(imageIconView)
    }

    private fun hideIconAndImage() {
        imageIconView.visibility = View.GONE
    }

    private fun hideTrailingObjects() {
        trailIconView.visibility = View.GONE
        trailWordView.visibility = View.GONE
    }

    private fun showTrailingWord(trailingWord: Label) {
        trailIconView.visibility = View.GONE
        trailWordView.visibility = View.VISIBLE

        trailingWord.applyTo(trailWordView)
    }

    private fun showTrailingIcon(trailingIcon: Icon) {
        trailWordView.visibility = View.GONE
        trailIconView.visibility = View.VISIBLE

        trailingIcon.applyTo(trailIconView)
    }

    /**
     * A disabled cell also stops being clickable and is drawn at alpha 0.25 instead of 1.0.
     */
    private fun setIsEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        this.isClickable = isEnabled
        this.alpha = if (isEnabled) 1.0F else 0.25F
    }
}
