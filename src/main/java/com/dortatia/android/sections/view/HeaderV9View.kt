/*
 * Shows a header section whose content comes from a view model's LiveData instead of a direct bind
 * call. After inflation the binding is created and, outside the layout editor, the view model is
 * injected. Once a lifecycle owner is attached, each emitted UI model fills the background, the
 * left content, the enabled states and the button. The left side takes one of three layouts: a
 * toggle, a clickable description, or a plain title and subtitle. Toggle, description and button
 * clicks are passed to the view model rather than changing the displayed state here.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dortatia.android.databinding.SectionHeaderV9Binding
import com.dortatia.android.di.Injector
import com.dortatia.android.extensions.addRipple
import com.dortatia.android.extensions.removeRipple
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV9Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.HeaderV9UIModel
import com.dortatia.android.sections.viewModel.HeaderV9ViewModel
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.ViewHelper

class HeaderV9View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SectionView<HeaderV9Model, HeaderV9ViewModel, EmptySectionViewState>(context, attrs) {

    /**
     * This is assigned by injection in onFinishInflate, which is skipped in edit mode, and
     * onLifecycleOwnerAttached reads it.
     */
    override lateinit var viewModel: HeaderV9ViewModel
    private lateinit var binding: SectionHeaderV9Binding

    companion object {
        const val ANALYTICS_TAG_FILTERS_KEY: String = "filters"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionHeaderV9Binding.bind(this)
        if (!isInEditMode) {
            Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)
        }
    }

    override fun onLifecycleOwnerAttached() {
        // Each emission first hides the root, so a null model leaves the whole section gone.
        viewModel.headerV9UIModelLiveData.observe(this) { model ->
            binding.root.visibility = View.GONE
            if (model != null) {
                binding.root.visibility = View.VISIBLE
                // Set the background color
                setBackgroundColor(model.backgroundColor)
                // Set the title and subtitle texts
                setLeftContent(model)
                // Set default enabled elements
                setEnabledContent(model)
                // Set the button view
                binding.headerV9ButtonView.setData(model.buttonWrapper.button)
                // The listener captures this emission's model and is replaced on the next
                // emission.
                binding.headerV9ButtonView.setOnClickListener { viewModel.buttonClicked(model) }
            }
        }
    }

    private fun setLeftContent(uiModel: HeaderV9UIModel) {
        // Reset the title view ripple
        binding.headerV9TitleView.removeRipple()
        // The title view is reused across emissions and only the description branch adds a ripple
        // and a listener, so both are cleared first.
        binding.headerV9TitleView.setOnClickListener(null)
        if (uiModel.leftAction != null) {
            // When both a toggle and a description are present, the toggle layout wins.
            if (uiModel.leftAction?.toggle != null) {
                // Set the toggle label and show the toggle view
                ViewHelper.setHtmlTextOrHide(binding.headerV9ToggleLabel, uiModel.leftAction?.toggle?.labelSpan)
                binding.headerV9DescriptionContainer.visibility = View.GONE
                binding.headerV9ToggleContainer.visibility = View.VISIBLE

                // The listener is removed before isChecked is set, so syncing the switch to the
                // model does not call toggleClicked.
                binding.headerV9ToggleSwitch.setOnCheckedChangeListener(null)
                binding.headerV9ToggleSwitch.isChecked = uiModel.leftAction!!.toggle!!.isSelected
                // The user's flip is undone and both controls are disabled, so the switch changes
                // only when a new UI model arrives. setEnabledContent(model) then enables the
                // toggle again.
                binding.headerV9ToggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                    // Undo the user's check
                    binding.headerV9ToggleSwitch.isChecked = !isChecked
                    // Disable everything
                    setEnabledContent(false, false)
                    // This receives the value the user chose (isChecked), not the reverted one.
                    viewModel.toggleClicked(isChecked, uiModel.leftAction!!.toggle!!, uiModel.sectionContext)
                }
            } else if (uiModel.leftAction?.description != null) {
                // Hide the subtitle and show the description view
                ViewHelper.setHtmlTextOrHide(binding.headerV9TitleView, uiModel.leftAction?.description?.labelSpan)
                binding.headerV9SubtitleView.visibility = View.GONE
                binding.headerV9ToggleContainer.visibility = View.GONE
                binding.headerV9DescriptionContainer.visibility = View.VISIBLE
                binding.headerV9TitleView.addRipple()
                binding.headerV9TitleView.setOnClickListener { viewModel.descriptionClicked(uiModel) }
            }
            // Always set the horizontal view
            if (!uiModel.titleSpan.isNullOrEmpty() || !uiModel.subtitleSpan.isNullOrEmpty()) {
                binding.headerV9HorizontalTitleSubtitleView.visibility = View.VISIBLE
                // Set the title views
                ViewHelper.setHtmlTextOrHide(binding.headerV9HorizontalTitleView, uiModel.titleSpan)
                ViewHelper.setHtmlTextOrHide(binding.headerV9HorizontalSubTitleView, uiModel.subtitleSpan)
            } else {
                binding.headerV9HorizontalTitleSubtitleView.visibility = View.GONE
            }
        } else {
            // With no left action, the toggle and the horizontal row are hidden, and the title and
            // subtitle fill the description container.
            binding.headerV9ToggleContainer.visibility = View.GONE
            binding.headerV9HorizontalTitleSubtitleView.visibility = View.GONE
            binding.headerV9DescriptionContainer.visibility = View.VISIBLE
            // Set the title views
            ViewHelper.setHtmlTextOrHide(binding.headerV9TitleView, uiModel.titleSpan)
            ViewHelper.setHtmlTextOrHide(binding.headerV9SubtitleView, uiModel.subtitleSpan)
        }
    }

    private fun setEnabledContent(uiModel: HeaderV9UIModel) {
        // On each emission the toggle is enabled and the button follows the model button's
        // isEnabled.
        setEnabledContent(
            enableToggle = true,
            enableButton = uiModel.buttonWrapper.button.isEnabled
        )
    }

    /**
     * Both the per-emission reset and the toggle listener's disable-all go through this method.
     */
    private fun setEnabledContent(enableToggle: Boolean, enableButton: Boolean) {
        binding.headerV9ToggleSwitch.isEnabled = enableToggle
        binding.headerV9ButtonView.isButtonEnabled = enableButton
    }
}
