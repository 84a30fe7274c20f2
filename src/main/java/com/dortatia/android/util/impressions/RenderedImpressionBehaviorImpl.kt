package com.dortatia.android.util.impressions

/**
 * Logs all impressions that have been rendered onscreen.
 */
class RenderedImpressionBehaviorImpl : ImpressionBehavior {
    override fun runTask(task: ImpressionsLoggerImpl.ImpressionTask) {
        task.run()
    }

    override fun isVisible(percentVisible: Double): Boolean {
        // Any visibility above zero counts, and tasks run immediately with no delay.
        return percentVisible > 0f
    }
}
