package com.dortatia.android.design.components.dropdown

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.android.R

/**
 * Container view for displaying list of [DropdownModel.PayloadModel].
 *
 * Use [setData] to define new list of payloads and currently-selected payload.
 * Use [onSelectedPayloadChangedListener] to listen for when selected payload changes.
 */
class DropdownPayloadsSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val payloadsRecyclerView: RecyclerView
    private val titleTextView: TextView

    init {
        inflate(context, R.layout.dropdown_payloads_selector_view, this)
        payloadsRecyclerView = findViewById(R.id.dropdown_payloads_rcv)
        titleTextView = findViewById(R.id.dropdown_payloads_title)

        payloadsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /** The listener for when selected payload changes. */
    var onSelectedPayloadChangedListener: ((newPayload: DropdownModel.PayloadModel?, oldPayload: DropdownModel.PayloadModel?) -> Unit)? =
        null

    /**
     * Defines the data for the view.
     *
     * @param dropdownTitle Title of the dropdown, will be shown on the popup.
     * @param selectedPayload Current payload, if selected will be scrolled and highlighted.
     * @param payloads List of payloads to show in dropdown.
     */
    fun setData(
        dropdownTitle: String,
        payloads: List<DropdownModel.PayloadModel>,
        selectedPayload: DropdownModel.PayloadModel? = null
    ) {
        titleTextView.text = dropdownTitle

        // A new adapter per call drops any selection made in the previous list. The lambda reads
        // onSelectedPayloadChangedListener when a row is clicked, so a listener assigned after
        // setData still receives clicks.
        val adapter = PayloadsAdapter(payloads = payloads, selectedPayload = selectedPayload) { newPayload, oldPayload ->
            onSelectedPayloadChangedListener?.invoke(newPayload, oldPayload)
        }
        payloadsRecyclerView.adapter = adapter

        scrollToSelectedPayload(payloads = payloads, selectedPayload = selectedPayload)
    }

    private fun scrollToSelectedPayload(
        payloads: List<DropdownModel.PayloadModel>,
        selectedPayload: DropdownModel.PayloadModel?
    ) {
        // indexOf uses equals, and the payloads are data classes, so an equal but distinct
        // instance still matches its first equal row. A null selection never matches the non-null
        // items, gives -1, and nothing scrolls.
        val position = payloads.indexOf(selectedPayload)
        if (position != -1) payloadsRecyclerView.scrollToPosition(position)
    }

}
