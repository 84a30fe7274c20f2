package com.dortatia.android.sections.model.frame

import com.dortatia.android.design.common.ActionPayload
import com.dortatia.android.sections.model.SectionModel

/**
 * Wrapper object to hold payment profile data to be bundled as part of a radio option.
 *
 */
data class RadioOptionDataPayload(
        val analytics: SectionModel.SectionAnalyticsContainer?,
        val optionId: String,
        val paymentProfileId: String,
        val actionPayload: ActionPayload?)
