/*
 * Kinds of tiles; only EVENT, EVENT_TILE_V1, PRODUCT and PRODUCT_TALL get a nonzero TileHeight.
 */
package com.dortatia.android.util

enum class TileType {
    EVENT, EVENT_TILE_V1,
    PRODUCT, PRODUCT_TALL,
    BRANDS_GRID_TILE,
    OVERRIDE,
    SBB_BRAND_GRID_TILE
}
