/*
 * Shows a coupon row in one of two states taken from a coupon model: an applicable state, with an
 * unchecked box and a clickable button, and an applied state, with a checked box and no click
 * handler. onFinishInflate looks up the child views that bindData later reads. bindData stores the
 * model and section context, picks the state from the model's isCouponApplied flag, and binds the
 * details link. A button click sets that shared flag, logs the click and rebinds into the applied
 * state, so a later bindData with the same model shows it as applied.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.SafetyHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Provides a View that binds a coupon v2 model
 */
class ProductDashboardCouponV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Radii are in dp and are converted to pixels when shapes are built: 2 for the selected
     * checkbox, 4 for the coupon button and the flag's right corners.
     */
    companion object {
        const val CHECKBOX_CORNER_RADIUS = 2
        const val COUPON_CORNER_RADIUS = 4
    }

    private lateinit var couponLinearLayout: LinearLayout
    private lateinit var couponButtonLinearLayout: LinearLayout
    private lateinit var couponCheckboxUnselected: View
    private lateinit var couponCheckboxSelected: View
    private lateinit var couponCheckboxCheck: AppCompatImageView
    private lateinit var couponTitleText: HtmlTextView
    private lateinit var couponFlagImage: AppCompatImageView
    private lateinit var couponFlagText: HtmlTextView
    private lateinit var seeDetailsText: HtmlTextView

    /**
     * The button's click handler reads this field when it fires, not when it is set up, so it acts
     * on whichever model was bound last.
     */
    private lateinit var model: ProductDetailFrameV1Model.PriceInfo.CouponV2
    private lateinit var sectionContext: SectionsHelper.SectionContext

    override fun onFinishInflate() {
        super.onFinishInflate()
        // All nine lookups must succeed before bindData runs, because bindData and its helpers
        // read every one of these lateinit fields.
        SafetyHelper.tryCatch {
            couponLinearLayout = findViewById(R.id.coupon_v2_ll)
            couponButtonLinearLayout = findViewById(R.id.coupon_v2_button_ll)
            couponCheckboxUnselected = findViewById(R.id.coupon_v2_checkbox_unselected)
            couponCheckboxSelected = findViewById(R.id.coupon_v2_checkbox_selected)
            couponCheckboxCheck = findViewById(R.id.coupon_v2_check)
            couponTitleText = findViewById(R.id.coupon_v2_title)
            couponFlagImage = findViewById(R.id.coupon_v2_flag_image)
            couponFlagText = findViewById(R.id.coupon_v2_flag_text)
            seeDetailsText = findViewById(R.id.coupon_v2_details_text)
        }
    }

    fun bindData(model: ProductDetailFrameV1Model.PriceInfo.CouponV2, context: SectionsHelper.SectionContext) {
        SafetyHelper.tryCatch {
            this.model = model
            this.sectionContext = context

            couponLinearLayout.setBackgroundColor(ColorHelper.parseColor(model.backgroundColor))
            if (DeviceHelper.INSTANCE.isTablet) {
                //Align to start in tablet view
                setLayoutGravityToStart(couponButtonLinearLayout)
            }

            // The flag is kept on the model rather than in this view, so rebinding a reused view
            // with the same model restores the applied state.
            if (model.isCouponApplied.get()) {
                bindAppliedState(model.applied)
            } else {
                bindApplicableState(model.applicable, model.applied)
            }

            bindDetails(model.details, DeviceHelper.INSTANCE.isTablet)
            BindHelper.setRightMargin(this, context)
        }
    }


    /** Bounded state -- with "apply coupon" CTA, triggers applied state, fires analytics **/
    private fun bindApplicableState(applicable: ProductDetailFrameV1Model.PriceInfo.CouponV2.State, applied: ProductDetailFrameV1Model.PriceInfo.CouponV2.State) {
        // Resets the checkbox explicitly, since a reused view may still show the selected state
        // from an earlier bind.
        showUnselectedCheckbox()

        couponTitleText.setHtmlFromString(applicable.titleSpan)
        couponFlagText.setHtmlFromString(applicable.couponSpan)
        couponFlagText.background = getRightRoundedBackground(applicable.couponColor)
        // Tints the flag image with the same coupon color used for the flag text background.
        couponFlagImage.setColorFilter(ColorHelper.parseColor(applicable.couponColor))

        couponButtonLinearLayout.background = getRoundedBackground(applicable.backgroundColor, COUPON_CORNER_RADIUS)
        couponButtonLinearLayout.contentDescription = applicable.accessibilityText

        couponButtonLinearLayout.setOnClickListener {
            SafetyHelper.tryCatch {
                //Move states into the "applied" state
                model.isCouponApplied.getAndSet(true)

                //Analytics logging
                AnalyticsHelper.logHandledUserActionNoPosition(
                    sectionContext, AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(applicable.analyticsUri), null, null
                )
                // Rebinding replaces the texts and colors and clears this listener, so a second
                // tap does not log another click.
                bindAppliedState(applied)
            }
        }
    }


    /** Applied state -- checkbox selected, coupon no longer clickable **/
    private fun bindAppliedState(applied: ProductDetailFrameV1Model.PriceInfo.CouponV2.State) {
        //removes the listener, this View is not clickable anymore
        couponButtonLinearLayout.setOnClickListener(null)

        showSelectedCheckbox()

        couponTitleText.setHtmlFromString(applied.titleSpan)
        couponFlagText.setHtmlFromString(applied.couponSpan)
        couponFlagText.background = getRightRoundedBackground(applied.couponColor)
        // Only the applied state colors the selected checkbox, because the applicable state keeps
        // it hidden.
        couponCheckboxSelected.background = getRoundedBackground(applied.couponColor, CHECKBOX_CORNER_RADIUS)

        couponButtonLinearLayout.background = getRoundedBackground(applied.backgroundColor, COUPON_CORNER_RADIUS)
        couponButtonLinearLayout.contentDescription = applied.accessibilityText
    }


    private fun bindDetails(details: ProductDetailFrameV1Model.PriceInfo.CouponV2.Details, isTablet: Boolean) {
        if (isTablet) {
            setLayoutGravityToStart(seeDetailsText)
        }

        seeDetailsText.setHtmlFromString(details.textSpan)
        // Unlike the coupon button, this listener stays in place in both states.
        seeDetailsText.setOnClickListener {
            SafetyHelper.tryCatch {
                AnalyticsHelper.performInteractionNoPosition(
                    sectionContext, AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(details.protocolUri), null, null
                )
            }
        }
    }

    private fun setLayoutGravityToStart(view: View) {
        // Changes the existing params in place. The cast requires the view's params to be
        // LinearLayout.LayoutParams, or a ClassCastException is thrown.
        val layoutParams = view.layoutParams
        val ll = layoutParams as LinearLayout.LayoutParams
        ll.gravity = Gravity.START
    }

    private fun showUnselectedCheckbox() {
        couponCheckboxUnselected.visibility = View.VISIBLE
        couponCheckboxSelected.visibility = View.GONE
        couponCheckboxCheck.visibility = View.GONE
    }

    private fun showSelectedCheckbox() {
        couponCheckboxUnselected.visibility = View.GONE
        couponCheckboxSelected.visibility = View.VISIBLE
        couponCheckboxCheck.visibility = View.VISIBLE
    }


    private fun getRoundedBackground(backgroundColor: String, radius: Int): Drawable {
        // Rounds every corner by the same radius; for example, COUPON_CORNER_RADIUS 4 goes through
        // convertDpToPx before it becomes the corner size.
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(radius).toFloat())
            .build()
        val shape = MaterialShapeDrawable(shapeAppearanceModel)
        shape.fillColor = ColorStateList.valueOf(ColorHelper.parseColor(backgroundColor))
        return shape
    }

    private fun getRightRoundedBackground(backgroundColor: String): Drawable {
        // Only the two right corners are rounded, so the left corners of the flag background stay
        // square.
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setBottomRightCorner(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(COUPON_CORNER_RADIUS).toFloat())
            .setTopRightCorner(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(COUPON_CORNER_RADIUS).toFloat())
            .build()
        val shape = MaterialShapeDrawable(shapeAppearanceModel)
        shape.fillColor = ColorStateList.valueOf(ColorHelper.parseColor(backgroundColor))
        return shape
    }
}
