package com.dortatia.android.design.components.radiooptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.dortatia.android.databinding.RadioOptionCellViewBinding
import com.dortatia.android.design.applyTo
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel.RadioSubgroupModel.RadioOptionModel

/**
 * One row of a [RadioGroupView]: a radio button beside the option's optional image or icon,
 * heading, description, details and action text. The row, not the radio button, takes the clicks.
 */
class RadioOptionCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RadioOptionCellViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var optionId: String? = null

    /**
     * Called when the action text is tapped. While it is null, taps on it do nothing.
     */
    var onActionClickedListener: (() -> Unit)? = null

    init {
        binding.radioOptionRadioBtn.isClickable = false
        binding.radioOptionViewActionTxt.setOnClickListener { onActionClickedListener?.invoke() }
    }

    fun getOptionId(): String? = optionId

    var isChecked: Boolean
        get() = binding.radioOptionRadioBtn.isChecked
        set(value) {
            binding.radioOptionRadioBtn.isChecked = value
        }

    fun setData(model: RadioOptionModel, checked: Boolean) {
        optionId = model.optionId
        isChecked = checked

        binding.radioOptionViewDescriptionTxt.text = model.description
        model.descriptionFontTypeRamp?.applyToTextView(binding.radioOptionViewDescriptionTxt)
        showLabel(binding.radioOptionViewHeadingTxt, model.heading)
        showLabel(binding.radioOptionViewActionTxt, model.actionTitle)
        showDetails(binding.radioOptionViewDetailsContainer, model.details)

        binding.radioOptionImage.visibility = View.VISIBLE
        when (model) {
            is RadioOptionModel.IconRadioOptionModel -> model.icon.applyTo(binding.radioOptionImage)
            is RadioOptionModel.ImageRadioOptionModel -> model.image.applyTo(binding.radioOptionImage)
            is RadioOptionModel.TextRadioOptionModel -> binding.radioOptionImage.visibility = View.GONE
        }

        // A disabled option cannot be picked and is drawn at quarter opacity, like action cells.
        isEnabled = model.isEnabled
        binding.radioOptionRadioBtn.isEnabled = model.isEnabled
        alpha = if (model.isEnabled) 1.0F else 0.25F
    }

    private fun showLabel(textView: TextView, label: Label?) {
        textView.visibility = if (label == null) View.GONE else View.VISIBLE
        label?.applyTo(textView)
    }

    private fun showDetails(container: LinearLayout, details: List<Label>?) {
        container.removeAllViews()
        container.visibility = if (details.isNullOrEmpty()) View.GONE else View.VISIBLE
        details?.forEach { detail ->
            container.addView(TextView(context).apply { detail.applyTo(this) })
        }
    }
}
