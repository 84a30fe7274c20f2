/*
 * Shows a panel of shipping options with a title, an optional single option and an optional radio
 * group of choices. After inflation the view injects its view model and wires listeners. Once a
 * lifecycle owner is attached it observes the view model's UI model and passes each emission
 * through bindView, which hides whichever optional part is null. Radio selections and title clicks
 * are reported back to the view model.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dortatia.android.R
import com.dortatia.android.design.components.radiooptions.RadioGroupView
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOption
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOptionsV2Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.ShippingOptionUIModel
import com.dortatia.android.sections.viewModel.ShippingOptionsV2ViewModel
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ContextHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class ShippingOptionsV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SectionView<ShippingOptionsV2Model, ShippingOptionsV2ViewModel, EmptySectionViewState>(context, attrs) {

    private lateinit var titleSpan: HtmlTextView
    private lateinit var radioGroup: RadioGroupView
    private lateinit var singleShippingOption: SingleShippingOptionView
    override lateinit var viewModel: ShippingOptionsV2ViewModel

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Injection runs unconditionally here, so viewModel is set before any listener fires or
        // the observer is attached.
        Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)

        titleSpan = findViewById(R.id.title_span)
        radioGroup = findViewById(R.id.radio_group)
        singleShippingOption = findViewById(R.id.single_shipping_option)
        setListeners()
    }

    override fun onLifecycleOwnerAttached() {
        viewModel.shippingOptionsUIModelLiveData.run {
            observe(this@ShippingOptionsV2View) { uiModel ->
                bindView(uiModel)
            }
        }
    }

    /**
     * Runs on every emission: the title, the optional parts and the background colour are all
     * rebound from the new model.
     */
    private fun bindView(uiModel: ShippingOptionUIModel) {
        titleSpan.setHtmlFromString(uiModel.titleSpan)
        bindSingleShippingOption(uiModel.singleShippingOption)
        bindRadioGroup(uiModel.radioGroup)
        // The background colour comes from a string in the model and is parsed by ColorHelper
        // before it is applied.
        setBackgroundColor(ColorHelper.parseColor(uiModel.backgroundColor))
    }

    private fun bindRadioGroup(radioGroupModel: RadioGroupModel?) {
        if (radioGroupModel == null) {
            radioGroup.visibility = View.GONE
        } else {
            radioGroup.visibility = View.VISIBLE
            // Clears the children left by an earlier emission before setData builds the group from
            // the new model.
            radioGroup.removeAllViews()
            radioGroup.setData(radioGroupModel)
        }
    }

    private fun bindSingleShippingOption(singleShippingOptionModel: ShippingOption?) {
        if (singleShippingOptionModel == null) {
            // A null option hides the view without clearing the data it last showed.
            singleShippingOption.visibility = View.GONE
        } else {
            singleShippingOption.visibility = View.VISIBLE
            singleShippingOption.setData(singleShippingOptionModel)
        }
    }

    private fun setListeners() {
        radioGroup.setOnOptionIdChangedListener {
            // A null option id is stored as an empty string.
            viewModel.selectionOptionId = it.orEmpty()
        }

        // The whole title span acts as the learn-more link.
        titleSpan.setOnClickListener {
            viewModel.onLearnMoreClicked()
        }
    }
}
