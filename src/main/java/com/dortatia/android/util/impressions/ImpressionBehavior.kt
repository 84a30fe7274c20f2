/*
 * Strategy for how impression tasks run and what visible fraction counts.
 */
package com.dortatia.android.util.impressions

interface ImpressionBehavior {
    fun runTask(task: ImpressionsLoggerImpl.ImpressionTask)
    fun isVisible(percentVisible: Double): Boolean
}
