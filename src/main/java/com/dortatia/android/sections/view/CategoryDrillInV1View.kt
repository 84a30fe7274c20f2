/*
 * Shows a category tile with an HTML title, an image and a drawn background. A click reports an
 * analytics interaction carrying the model's tags and its container and tile positions. The
 * generated view binding is attached in onFinishInflate, so setData must come after inflation.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.arlib.floatingsearchview.util.Util
import com.dortatia.android.databinding.SectionCategoryDrillInV1Binding
import com.dortatia.android.sections.model.panel.fullwidth.CategoryDrillInV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper

class CategoryDrillInV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: SectionCategoryDrillInV1Binding

    override fun onFinishInflate()  {
        super.onFinishInflate()
        binding = SectionCategoryDrillInV1Binding.bind(this)
    }

    fun setData(categoryDrillInV1: CategoryDrillInV1Model) {
        SafetyHelper.tryCatch {
            val gradientDrawable = GradientDrawable().apply {
                setColor(ColorHelper.parseColor(categoryDrillInV1.backgroundColor, Color.TRANSPARENT))
                // With no borderColor there is neither the 1 dp stroke nor the 8 dp corner radius,
                // so the tile is a plain square fill. A given border also rounds the corners.
                categoryDrillInV1.borderColor?.let {
                    setStroke(Util.dpToPx(1), ColorHelper.parseColor(it, Color.TRANSPARENT))
                    cornerRadius = Util.dpToPx(8).toFloat()
                }
            }
            binding.root.background =  gradientDrawable
            binding.categoryDrillInV3Title.setHtmlFromString(categoryDrillInV1.titleSpan)
            ImageLoaderHelper.loadImageFromUrl(binding.categoryDrillInV3Image, categoryDrillInV1.imageUrl)
            // Each setData replaces the listener, so clicks always report the latest model. The
            // protocolUri is parsed at click time.
            binding.root.setOnClickListener {
                AnalyticsHelper.performInteraction(categoryDrillInV1.sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(categoryDrillInV1.protocolUri), categoryDrillInV1.analyticsTags, null, categoryDrillInV1.containerPosition, categoryDrillInV1.tilePosition)
            }
        }
    }
}
