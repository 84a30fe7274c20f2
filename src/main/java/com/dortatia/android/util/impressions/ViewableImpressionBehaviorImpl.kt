/*
 * Schedules each impression task to run once, one second later, on this instance's single Timer
 * thread, and counts a view as visible when the value is 0.50 or more.
 */
package com.dortatia.android.util.impressions

import java.util.Timer

internal class ViewableImpressionBehaviorImpl : ImpressionBehavior {

    private val timer = Timer()

    override fun runTask(task: ImpressionsLoggerImpl.ImpressionTask) {
        timer.schedule(task, impressionInterval)
    }

    override fun isVisible(percentVisible: Double): Boolean {
        return (percentVisible >= 0.50)
    }

    companion object {
        private const val impressionInterval: Long = 1000
    }
}
