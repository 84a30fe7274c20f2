package com.dortatia.android.util.analytics

import java.util.UUID

/**
 * Tile-view ids ignore the tile and are never cached, so repeated calls for the same tile return
 * different ids.
 */
class DefaultClickStreamBehavior : ClickStreamBehavior {
  /**
   * Assigned at construction, so a page-view id exists before any regenerate call.
   */
  private var pageViewId = UUID.randomUUID()

  /**
   * Returns the current page-view id.
   */
  override fun getPageViewId(): String = pageViewId.toString()

  override fun regeneratePageViewId() {
    pageViewId = UUID.randomUUID()
  }

  /**
   * Generates a new random tile-view id for [tile].
   */
  override fun generateAndGetTileViewId(tile: AnalyticsType.Tile): String =
    UUID.randomUUID().toString()
}
