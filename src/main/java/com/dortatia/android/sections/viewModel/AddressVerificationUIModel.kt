/*
 * Bundles the page title, address choices, text spans, radio group, optional correction texts and
 * two buttons that an address verification screen shows, as one immutable value.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import com.dortatia.android.sections.model.frame.VerifyAddressModel
import com.dortatia.android.util.ButtonModelWrapper

/**
 * Both correction fields are nullable, so whoever reads them must handle their absence.
 */
data class AddressVerificationUIModel(
        val pageTitle: String,
        val addresses: List<VerifyAddressModel>,
        val titleSpan: String,
        val descriptionSpan: String,
        val radioGroup: RadioGroupModel,
        val correctionTitle: String?,
        val correctionDescription: String?,
        val saveOrEditButton: ButtonModelWrapper,
        val cancelOrContinueButton: ButtonModelWrapper
)
