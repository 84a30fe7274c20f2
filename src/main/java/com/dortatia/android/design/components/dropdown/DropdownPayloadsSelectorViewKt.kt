/*
 * Feeds a payload list to a RecyclerView, with one DropdownPayloadView for each holder. Each bound
 * row is marked as selected when its payload equals the adapter's selectedPayload. A click
 * replaces selectedPayload and reports the new and old payloads to the callback. No item changes
 * are signalled, so rows that are already bound keep their old highlight until they are rebound.
 */
package com.dortatia.android.design.components.dropdown

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Adds payloads to DropdownPayloadsSelectorView. */
internal class PayloadsAdapter(
    var payloads: List<DropdownModel.PayloadModel>,
    private var selectedPayload: DropdownModel.PayloadModel?,
    private val onItemClickListener: (DropdownModel.PayloadModel?, DropdownModel.PayloadModel?) -> Unit
) : RecyclerView.Adapter<PayloadsAdapter.PayloadViewHolder>() {

    override fun getItemCount() = payloads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder {
        val payloadView = DropdownPayloadView(parent.context)
        return PayloadViewHolder(payloadView)
    }

    override fun onBindViewHolder(holder: PayloadViewHolder, position: Int) {
        holder.bind(payloads[position])
    }

    private fun View.highlightSelected(payload: DropdownModel.PayloadModel) {
        // With no state list animator, a change to isSelected does not animate the view.
        stateListAnimator = null
        // Data class equality is used, so a payload equal in content to the selected one is also
        // highlighted.
        isSelected = payload == selectedPayload
    }

    inner class PayloadViewHolder(
        private val payloadView: DropdownPayloadView
    ) : RecyclerView.ViewHolder(payloadView) {
        fun bind(payload: DropdownModel.PayloadModel) {
            payloadView.setPayload(payload)
            payloadView.highlightSelected(payload)
            payloadView.setOnClickListener {
                // The old value is captured before it is overwritten, so the callback receives
                // both the new and the previous payload.
                val oldPayload = selectedPayload
                selectedPayload = payload
                onItemClickListener(payload, oldPayload)
            }
        }
    }
}
