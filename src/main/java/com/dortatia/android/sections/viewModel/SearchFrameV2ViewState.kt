/*
 * Holds the selected tab position, where -1 means none, and the search term; the state can be
 * written to a Parcel.
 */
package com.dortatia.android.sections.viewModel

import android.os.Parcelable
import com.dortatia.android.sections.mvvm.SectionViewState
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchFrameV2ViewState(
        val selectedTabPosition: Int = -1,
        val searchTerm: String = "") : SectionViewState, Parcelable
