/*
 * Holds the data for one frame: a list of VerifyAddressModel entries, title and description spans,
 * a radio group for choosing among the entries, optional correction text, two button wrappers and
 * an optional address id.
 */
package com.dortatia.android.sections.model.frame

import com.google.gson.annotations.SerializedName
import com.dortatia.android.util.ButtonDTOWrapper
import com.dortatia.linden.models.RadioGroupDTO

data class FrameData(val addresses: List<VerifyAddressModel>,
                     val titleSpan: String,
                     val descriptionSpan: String,
                     @SerializedName(value = "addresses_radio_group")
                     val radioGroup: RadioGroupDTO,
                     @SerializedName(value = "address_correction_title_span")
                     val correctionTitle: String?,
                     @SerializedName(value = "address_correction_description_span")
                     val correctionDescription: String?,
                     val saveOrEditButtonWrapper: ButtonDTOWrapper,
                     val cancelOrContinueButtonWrapper: ButtonDTOWrapper,
                     val addressId: String?)
