package com.dortatia.android.sections.model.frame

import com.dortatia.linden.models.RadioGroupDTO

/**
 * Wrapper object around built {@link RadioOptionDataPayload}s and corresponding {@link RadioGroupDTO}
 * to create a radio group drawer and bind it to View
 *
 */
data class SavedPaymentMethodsWrapper(
        val radioOptionDataPayloads: List<RadioOptionDataPayload>,
        val radioGroup: RadioGroupDTO)
