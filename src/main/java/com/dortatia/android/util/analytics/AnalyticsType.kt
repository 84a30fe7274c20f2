package com.dortatia.android.util.analytics

import com.dortatia.android.sections.SectionsHelper

/**
 * Reusable class describing the impression details of a component.
 */
sealed class AnalyticsType {
  abstract fun impressionUri(): String?
  abstract fun reportImpression(): Boolean

  companion object {
    // Keys for detailed tile position information.
    const val TILE_POSITION = "tilePosition"
    const val CONTAINER_POSITION = "containerPosition"
  }

  /**
   * These are body properties, not constructor ones. Data class equals, hashCode and copy ignore
   * them, so a copy starts again at NO_POSITION.
   */
  var containerPosition: Int = SectionsHelper.NO_POSITION
  /**
   * Copies containerPosition at construction only, which is always NO_POSITION. Later changes to
   * containerPosition are not reflected here.
   */
  var tilePosition: Int = containerPosition

  /**
   * A container that may optionally report its own impression.
   */
  data class Container @JvmOverloads constructor(
    val reportImpression: Boolean = false,
    val impressionUri: String? = null
  ) : AnalyticsType() {
    override fun reportImpression() = reportImpression

    override fun impressionUri() = impressionUri
  }

  /**
   * A tile always reports its impression.
   */
  data class Tile(val impressionUri: String? = null) : AnalyticsType() {
    /**
     * Tile view ids keyed by the containing page view id.
     */
    private val tileViewIds = mutableMapOf<String, String>()

    override fun reportImpression() = true

    override fun impressionUri() = impressionUri

    /**
     * Returns null when no id has been stored for that page view.
     */
    fun getTileViewId(forPageViewId: String): String? = tileViewIds[forPageViewId]

    /**
     * Keeps one id per page view; setting again for the same page view overwrites it.
     */
    fun setTileViewId(tileViewId: String, forPageViewId: String) {
      tileViewIds[forPageViewId] = tileViewId
    }
  }

  // Object for if there isn't an impression to track.
  object None : AnalyticsType() {
    override fun reportImpression() = false

    override fun impressionUri(): String? = null
  }
}
