package com.dortatia.android.util.analytics

/** Interface used to apply ClickStream behavior on appropriate screens and components. */
interface ClickStreamBehavior {

  /**
   * Gets the page-view id.
   *
   * @return The Page View ID.
   */
  fun getPageViewId(): String

  /** Regenerates a fresh page-view id. */
  fun regeneratePageViewId()

  /**
   * Generates a tile-view id for the given tile.
   *
   * @param tile The tile analytic for which the tile-view id should be returned.
   * @return The Tile View ID.
   */
  fun generateAndGetTileViewId(tile: AnalyticsType.Tile): String?
}
