/*
 * Shows a dropdown section with a coloured band and hands the user's choices to an injected view
 * model. The init block builds the bottom-sheet coordinator, injects the view model, inflates the
 * layout, finds the band and dropdown, and wires the dropdown callbacks, in that order. Once a
 * lifecycle owner is attached, each UI model from the view model's live data rebinds the dropdown,
 * band, background and margins.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import com.dortatia.android.R
import com.dortatia.android.design.components.dropdown.DropdownView
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.model.panel.fullwidth.DropdownV1Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.DropdownUIModel
import com.dortatia.android.sections.viewModel.DropdownV1ViewModel
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.view.bottomsheet.BottomSheetCoordinator
import javax.inject.Inject

class DropdownV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SectionView<DropdownV1Model, DropdownV1ViewModel, EmptySectionViewState>(context, attrs) {

    /**
     * Assigned by the injector in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: DropdownV1ViewModel
        @Inject set

    /**
     * Throws ClassCastException at construction if the context is not itself an AppCompatActivity.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity
    private val bottomSheetCoordinator: BottomSheetCoordinator
    private val band: BandView
    private val dropdown: DropdownView

    init {
        bottomSheetCoordinator = BottomSheetCoordinator(
            activity,
            activity.supportFragmentManager,
            DeviceHelper.INSTANCE.isTablet()
        )
        // Sets viewModel, which onLifecycleOwnerAttached and the dropdown callbacks read.
        Injector.getActivityComponent(ContextHelper.I.getActivityContext())
            .inject(this)
        inflate(context, R.layout.section_dropdown_v1, this)

        // Must follow inflate, otherwise findViewById finds no child and assigning null to these
        // non-null properties fails.
        band = findViewById(R.id.dropdown_v1_band)
        dropdown = findViewById(R.id.drop_down)
        setListeners()
    }

    override fun onLifecycleOwnerAttached() {
        // Every emission rebinds all parts, so the latest UI model fully replaces the previous
        // one.
        viewModel.dropdownUIModelLiveData.observe(this) { dropdownUIModel: DropdownUIModel ->
            dropdown.setData(dropdownUIModel.dropdownComponentWrapper.dropdown, bottomSheetCoordinator)
            bindBand(dropdownUIModel.bandColor)
            // A null background colour leaves the current background as it is.
            dropdownUIModel.backgroundColor?.let { setBackgroundColor(ColorHelper.parseColor(it)) }
            // hasBand is true whenever the background colour is non-null and non-empty, whatever
            // bandColor holds.
            setupMargins(dropdownUIModel.navUri, !dropdownUIModel.backgroundColor.isNullOrEmpty())
        }
    }

    private fun setListeners() {
        // Clearing the selection sets selectedPayloadId to null.
        dropdown.onSelectedPayloadChangedListener = { selectItem, _ ->
            viewModel.selectedPayloadId = selectItem?.id
        }
        dropdown.onBeforePayloadsSelectorViewShown = {
            viewModel.onDropdownClicked()
        }
        dropdown.onPayloadsSelectorViewShown = {
            viewModel.onDropdownSelectorViewShown()
        }
        dropdown.onPayloadsSelectorViewClosed = {
            viewModel.onDropdownSelectorViewClosed()
        }
    }

    private fun bindBand(bandColor: String?) {
        band.setBandColor(bandColor)
    }

    private fun setupMargins(navUri: Uri, hasBand: Boolean) {
        // Only the checkout path changes margins; any other path, or a null path, leaves them
        // unchanged.
        if ("/view/checkout".equals(navUri.path)) {
            BindHelper.setLeftRightMargin(
                this,
                resources.getDimensionPixelSize(if (hasBand) R.dimen.checkout_margin_left_right_with_band else R.dimen.checkout_margin_left_right_without_band)
            )
        }
    }
}
