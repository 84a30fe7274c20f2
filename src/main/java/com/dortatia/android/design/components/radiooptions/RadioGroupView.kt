package com.dortatia.android.design.components.radiooptions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dortatia.android.design.applyTo
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel

/**
 * Vertical list of radio options, grouped in subgroups with optional headers. One option at a time
 * is selected; the model's selectedOptionId is the first.
 */
class RadioGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until an option is selected, or when the model's selected id matches no option.
     */
    var selectedOptionId: String? = null
        private set

    private var onOptionIdChangedListener: ((String?) -> Unit)? = null
    private var onActionClickedListener: ((View) -> Unit)? = null
    private val cells = ArrayList<RadioOptionCellView>()

    init {
        orientation = VERTICAL
    }

    /**
     * Called with the new id only when the user picks another option, not for the model's
     * preselected one.
     */
    fun setOnOptionIdChangedListener(listener: ((String?) -> Unit)?) {
        onOptionIdChangedListener = listener
    }

    /**
     * Called with the RadioOptionCellView whose action text was tapped, after its row is selected.
     */
    fun setOnActionClickedListener(listener: ((View) -> Unit)?) {
        onActionClickedListener = listener
    }

    /**
     * Replaces every row with the model's subgroups and options.
     */
    fun setData(model: RadioGroupModel) {
        removeAllViews()
        cells.clear()
        selectedOptionId = model.selectedOptionId
        model.subgroups.forEach { subgroup ->
            subgroup.header?.let { header ->
                addView(TextView(context).apply { header.applyTo(this) })
            }
            subgroup.options.forEach { option ->
                val cell = RadioOptionCellView(context)
                cell.setData(option, option.optionId == selectedOptionId)
                cell.setOnClickListener { select(option.optionId) }
                cell.onActionClickedListener = { if (cell.isEnabled) select(option.optionId); onActionClickedListener?.invoke(cell) }
                cells.add(cell)
                addView(cell, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }

    private fun select(optionId: String) {
        if (optionId == selectedOptionId) return
        selectedOptionId = optionId
        cells.forEach { it.isChecked = it.getOptionId() == optionId }
        onOptionIdChangedListener?.invoke(optionId)
    }
}
