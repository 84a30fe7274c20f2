/*
 * Shows a product coupon as one of two panels inside a ViewSwitcher: an applicable panel that the
 * user taps to apply the coupon, and an applied panel. onFinishInflate looks up the child views.
 * bindData then stores the coupon model and section context, fills both panels and picks the
 * visible one from the model's isCouponApplied flag. The applied state lives in the model, not the
 * view, so rebinding the same model object brings back whichever panel was last shown. Taps on
 * either panel pass their URI to AnalyticsHelper together with the stored section context.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewSwitcher

import androidx.appcompat.widget.AppCompatImageView

import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.SafetyHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class ProductDashboardCouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These are child indices in viewSwitcher, so the layout must put the applicable panel first
     * (0) and the applied panel second (1).
     */
    companion object {
        const val APPLICABLE_POSITION = 0
        const val APPLIED_POSITION = 1
    }

    /**
     * bindData sets this field. The listener in bindApplicable reads it when the click happens,
     * not when it binds, so a later bindData call points that listener at the new model.
     */
    private lateinit var model: ProductDetailFrameV1Model.PriceInfo.Coupon

    private lateinit var viewSwitcher: ViewSwitcher
    private lateinit var applicableContainer: LinearLayout
    private lateinit var applicableImage: AppCompatImageView
    private lateinit var applicableTitle: HtmlTextView
    private lateinit var applicableDetailsButton: HtmlTextView
    private lateinit var appliedContainer: LinearLayout
    private lateinit var appliedImage: AppCompatImageView
    private lateinit var appliedTitle: HtmlTextView

    private lateinit var sectionContext: SectionsHelper.SectionContext

    /**
     * Every lateinit view is assigned only here, so bindData must run after inflation finishes;
     * before that, its first view access would fail.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            viewSwitcher = findViewById(R.id.coupon_switcher)
            applicableContainer = findViewById(R.id.coupon_applicable_ll)
            applicableImage = findViewById(R.id.coupon_applicable_image)
            applicableTitle = findViewById(R.id.coupon_applicable_title)
            applicableDetailsButton = findViewById(R.id.coupon_applicable_details)
            appliedContainer = findViewById(R.id.coupon_applied_ll)
            appliedImage = findViewById(R.id.coupon_applied_image)
            appliedTitle = findViewById(R.id.coupon_applied_title)
        }
    }

    fun bindData(
        model: ProductDetailFrameV1Model.PriceInfo.Coupon,
        sectionContext: SectionsHelper.SectionContext
    ) {

        this.model = model
        this.sectionContext = sectionContext

        setBackgroundColor(ColorHelper.parseColor(model.backgroundColor))

        bindApplicable(model.applicable)
        bindApplied(model.applied)
        // This runs after both panels are filled, so whichever child is shown already has its
        // content. For example, a model whose flag is already true shows child 1 at once.
        setSwitcherState(model.isCouponApplied.get())

        BindHelper.setRightMargin(this, sectionContext)
    }

    private fun setSwitcherState(isCouponApplied: Boolean) {
        viewSwitcher.displayedChild = if (isCouponApplied) APPLIED_POSITION else APPLICABLE_POSITION
    }

    private fun bindApplicable(applicable: ProductDetailFrameV1Model.PriceInfo.Coupon.Applicable) {
        applicableTitle.setHtmlFromString(applicable.titleSpan)

        applicableContainer.setOnClickListener {
            SafetyHelper.tryCatch {
                // Sets the flag on the shared model and then reads it again, so the switcher moves
                // to child 1 (APPLIED_POSITION) and hides the panel that was just tapped.
                model.isCouponApplied.getAndSet(true)
                setSwitcherState(model.isCouponApplied.get())

                // The analytics URI is captured from the applicable object at bind time. The
                // section context is read from the field when the click happens.
                AnalyticsHelper.logHandledUserActionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(applicable.analyticsUri), null, null)
            }
        }

        applicableDetailsButton.setHtmlFromString(applicable.subtitleTextSpan)
        applicableDetailsButton.setOnClickListener {
            SafetyHelper.tryCatch {
                AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(applicable.subtitleProtocolUri), null, null)
            }
        }

        applyBorderColor(applicable.borderColor)
    }

    /**
     * mutate() gives this view its own drawable state, so recolouring does not change other views
     * built from the same background resource. Only a GradientDrawable background is changed: its
     * fill becomes transparent and it gets a 1 dp stroke in borderColor, drawn as 8 dp dashes with
     * 8 dp gaps. Any other background, or none, is left unchanged.
     */
    private fun applyBorderColor(borderColor: String) {
        SafetyHelper.tryCatch {
            val drawable = applicableContainer.background?.mutate()
            if (drawable is GradientDrawable) {
                drawable.setColor(Color.TRANSPARENT)
                drawable.setStroke(
                    DisplayUtil.convertDpToPx(1),
                    ColorHelper.parseColor(borderColor),
                    DisplayUtil.convertDpToPx(8).toFloat(),
                    DisplayUtil.convertDpToPx(8).toFloat()
                )

                applicableContainer.background = drawable
            }
        }
    }

    private fun bindApplied(applied: ProductDetailFrameV1Model.PriceInfo.Coupon.Applied) {
        appliedTitle.setHtmlFromString(applied.titleSpan)
        // Tapping the applied title only performs the interaction for titleProtocolUri. It never
        // clears isCouponApplied, so the switcher stays on the applied panel.
        appliedTitle.setOnClickListener {
            SafetyHelper.tryCatch {
                AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(applied.titleProtocolUri), null, null)
            }
        }
    }
}
