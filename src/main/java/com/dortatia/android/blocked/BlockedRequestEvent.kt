/*
 * Bus event carrying the block code that BlockedCoordinator shows in a dialog.
 */
package com.dortatia.android.blocked

data class BlockedRequestEvent(
    val blockCode: BlockCode
)
