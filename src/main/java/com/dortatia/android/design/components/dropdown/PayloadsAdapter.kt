/*
 * Shows a fixed list of payloads and tracks which one is selected. Each holder's tap calls
 * selectPayload, which updates selectedPayload, asks the new row and the old row to rebind, and
 * then reports the change. onBindViewHolder marks a row as checked by comparing its payload with
 * selectedPayload.
 */
package com.dortatia.android.design.components.dropdown

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortatia.android.R

class PayloadsAdapter(
    private val payloads: List<DropdownModel.PayloadModel>,
    private var selectedPayload: DropdownModel.PayloadModel? = null,
    private val onSelectedPayloadChangedListener: (payload: DropdownModel.PayloadModel, previousPayload: DropdownModel.PayloadModel?) -> Unit
) :
    RecyclerView.Adapter<PayloadViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.dropdown_payload_item, parent, false)
        return PayloadViewHolder(itemView) { payload -> selectPayload(payload) }
    }

    private fun selectPayload(payload: DropdownModel.PayloadModel) {
        // Tapping the row that is already selected does nothing, so the listener fires only on a
        // real change. Equality is PayloadModel's own equals.
        if (payload != selectedPayload) {
            val previousPayloadIndex = payloads.indexOf(selectedPayload)
            val payloadIndex = payloads.indexOf(payload)
            // Saved before it is overwritten so the listener receives the old value, which is null
            // on the first selection.
            val previousPayload = selectedPayload
            selectedPayload = payload
            notifyItemChanged(payloadIndex)
            notifyItemChanged(previousPayloadIndex)
            onSelectedPayloadChangedListener(payload, previousPayload)
        }
    }

    override fun getItemCount(): Int {
        return payloads.size
    }

    override fun onBindViewHolder(holder: PayloadViewHolder, position: Int) {
        val payload = payloads[position]
        val isChecked = payload == selectedPayload
        holder.bind(payload, isChecked)
    }
}
