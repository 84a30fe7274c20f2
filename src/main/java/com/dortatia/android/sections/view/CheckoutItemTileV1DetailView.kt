/*
 * Binds one label/value row of a checkout item tile, with an optional HTML sub-value and an
 * optional tap action. bindView expects the three text views found in onFinishInflate. It resets
 * whatever the previous bind set, so a reused row shows no stale sub-value or click handler.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.CheckoutItemTileV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class CheckoutItemTileV1DetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var detailLabel: HtmlTextView
    private lateinit var detailValue: HtmlTextView
    private lateinit var detailSubValue: HtmlTextView

    override fun onFinishInflate() {
        super.onFinishInflate()

        SafetyHelper.tryCatch {
            detailLabel = findViewById(R.id.checkout_item_tile_v1_detail_label)
            detailValue = findViewById(R.id.checkout_item_tile_v1_detail_value)
            detailSubValue = findViewById(R.id.checkout_item_tile_v1_detail_subvalue)
        }
    }

    fun bindView(model: CheckoutItemTileV1Model.DetailRow, sectionContext: SectionsHelper.SectionContext) {
        detailLabel.setHtmlFromString(model.labelSpan)
        detailValue.setHtmlFromString(model.valueSpan)
        // Null and empty both hide the sub-value; the text is also cleared so an earlier row's
        // sub-value cannot linger in the hidden view.
        if (model.subvalueSpan.isNullOrEmpty()) {
            detailSubValue.visibility = GONE
            detailSubValue.setHtmlFromString(null)
        } else {
            detailSubValue.visibility = VISIBLE
            detailSubValue.setHtmlFromString(model.subvalueSpan)
        }

        // protocolUri contains logic for optional onClick behavior
        if (model.protocolUri.isNullOrEmpty()) {
            // Removing the listener keeps a row that was bound earlier with a protocolUri from
            // still reacting to taps.
            setOnClickListener(null)
        } else {
            // The listener is on the whole row, so a tap anywhere in it runs the interaction with
            // the parsed protocolUri.
            setOnClickListener {
                SafetyHelper.tryCatch {
                    AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(model.protocolUri), null, null)
                }
            }
        }
    }
}
