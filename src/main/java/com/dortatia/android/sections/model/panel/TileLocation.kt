package com.dortatia.android.sections.model.panel

/**
 * A container to hold tile location booleans
 */
data class TileLocation(
        val isStartOfRow: Boolean = false,
        val isEndOfRow: Boolean = false,
        val isTopRow: Boolean = false,
        val isBottomRow: Boolean = false,
        /**
         * Allows us to identify the use of a TileLocation that was set through the constructor
         * versus the use of a secondary constructor (example below). This matters when
         * applying spacing and padding for the Tile grid.
         */
        val useTileLocationToApplySpacingAndPadding: Boolean = false
) {
    /**
     * A call with only the four booleans resolves here and sets the spacing flag to true. The
     * primary constructor defaults it to false.
     */
    constructor(isStartOfRow: Boolean,
                isEndOfRow: Boolean,
                isTopRow: Boolean,
                isBottomRow: Boolean
    ) : this(isStartOfRow, isEndOfRow, isTopRow, isBottomRow, true)
}
