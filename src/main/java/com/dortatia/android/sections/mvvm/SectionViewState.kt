/*
 * Marker type for section view states; every implementation must be Parcelable.
 */
package com.dortatia.android.sections.mvvm

import android.os.Parcelable

interface SectionViewState : Parcelable
