/*
 * Holds the chosen payment method id, null by default, as parcelable section state.
 */
package com.dortatia.android.sections.view

import com.dortatia.android.sections.mvvm.SectionViewState
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSelectionFrameV1State(
        val selectedPaymentMethodId: String? = null
) : SectionViewState
