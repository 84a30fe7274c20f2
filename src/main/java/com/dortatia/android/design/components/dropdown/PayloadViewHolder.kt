/*
 * Binds one dropdown option row. The holder keeps the payload most recently passed to bind, and a
 * tap on the row hands that payload to the selection callback supplied by the adapter. bind must
 * run before any tap, because the click listener reads the late-initialised payload.
 */
package com.dortatia.android.design.components.dropdown

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortatia.android.R
import com.dortatia.android.design.applyTo

class PayloadViewHolder(
    itemView: View,
    selectionCallback: (payload: DropdownModel.PayloadModel) -> Unit,
) :
    RecyclerView.ViewHolder(itemView) {

    private val checkImageView: ImageView = itemView.findViewById(R.id.dropdown_payload_item_check_img)
    private var isChecked: Boolean = false
    private val payloadView: DropdownPayloadView = itemView.findViewById(R.id.dropdown_payload_item_payload)
    private lateinit var payload: DropdownModel.PayloadModel
    private val valueView: TextView = itemView.findViewById(R.id.dropdown_payload_item_value_txt)

    init {
        itemView.setOnClickListener {
            selectionCallback(payload)
        }
    }

    private fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
        // INVISIBLE rather than GONE keeps the check mark's space reserved, so rows line up
        // whether or not they are checked.
        checkImageView.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
    }

    fun bind(payload: DropdownModel.PayloadModel, isSelected: Boolean = false) {
        this.payload = payload
        this.payloadView.setPayload(payload)
        // Cleared first because holders are recycled, so a payload with a null value would
        // otherwise show the previous row's text.
        this.valueView.text = ""
        payload.value?.applyTo(valueView)
        setChecked(isSelected)
        setIsEnabled(payload.isEnabled)
    }

    private fun setIsEnabled(isEnabled: Boolean) {
        itemView.isEnabled = isEnabled
        itemView.isClickable = isEnabled
        itemView.alpha = if (isEnabled) 1.0f else 0.25f
    }
}
