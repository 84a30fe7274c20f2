/*
 * Turns a payment-selection frame model into its UI model by handing each nested DTO to the
 * injected button, radio group and action cell converters. Title spans pass through unchanged.
 * Saved methods become an optional radio group plus a payload map, and each payment option becomes
 * an action cell wrapper.
 */
package com.dortatia.android.sections.converter

import com.dortatia.android.design.common.ActionPayload
import com.dortatia.android.design.components.actioncell.converters.ActionCellDTOConverter
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter
import com.dortatia.android.sections.model.frame.PaymentSelectionFrameV1Model
import com.dortatia.android.sections.viewModel.ActionCellModelWrapper
import com.dortatia.android.sections.viewModel.PaymentMethodPayload
import com.dortatia.android.sections.viewModel.PaymentSelectionFrameV1UIModel

class PaymentSelectionFrameV1ModelConverter(
    private val buttonDTOToModelConverter: ButtonDTOWrapperToModelConverter,
    private val radioGroupDTOToModelConverter: RadioGroupDTOToModelConverter,
    private val actionCellDTOConverter: ActionCellDTOConverter
) {
    fun convert(model: PaymentSelectionFrameV1Model): PaymentSelectionFrameV1UIModel {
        val titleSpan = model.titleSpan
        val addMorePaymentMethodsTitleSpan = model.addMorePaymentMethodsTitleSpan

        val savedPaymentMethodsModel = model.savedPaymentMethodsWrapper
        // Null when there is no saved-methods wrapper or when it has no radio group.
        val radioGroupModel = savedPaymentMethodsModel?.radioGroup?.let { radioGroupDTOToModelConverter.convert(it) }

        // Keyed by optionId, so with duplicate ids the last entry wins. A missing list gives an
        // empty map.
        val radioDataPayloadMap = savedPaymentMethodsModel?.radioOptionDataPayloads?.map {
            // An ActionPayload is built even when actionPayload is null, and then both of its
            // fields are null.
            it.optionId to PaymentMethodPayload(it.analytics, it.paymentProfileId, ActionPayload(it.actionPayload?.analytics, it.actionPayload?.protocolUri))
        }?.toMap() ?: emptyMap()

        val addPaymentMethodsModels = model.paymentOptions.map {
            ActionCellModelWrapper(
                actionCellDTOConverter.convert(it.actionCell),
                it.protocolUri,
                it.analytics
            )
        }
        val saveButtonModel = model.saveButtonWrapper?.let { buttonDTOToModelConverter.convert(it) }
        // The cancel button is always converted, while the save button may be absent.
        val cancelButtonModel = buttonDTOToModelConverter.convert(model.cancelButtonWrapper)

        return PaymentSelectionFrameV1UIModel(
            titleSpan,
            addMorePaymentMethodsTitleSpan,
            radioGroupModel,
            radioDataPayloadMap,
            addPaymentMethodsModels,
            saveButtonModel,
            cancelButtonModel
        )
    }
}
