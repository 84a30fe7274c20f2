/*
 * Pairs a navigation path with its frame model and cache period, deriving the uri from the path
 * once.
 */
package com.dortatia.android.sections

import android.net.Uri
import com.dortatia.android.sections.model.frame.FrameModel
import com.dortatia.android.util.UriHelper
import java.util.concurrent.TimeUnit

/**
 * The default cache period is ten minutes, which is 600000 ms, held as an Int.
 */
data class SectionData @JvmOverloads constructor(val path: String, val model: FrameModel, val cachePeriodMillis: Int = TimeUnit.MINUTES.toMillis(10).toInt()) {
    val uri: Uri = UriHelper.Navigation.buildUriFromPath(path)
}
