/*
 * Runs each impression task once after a one-second delay on one shared timer, and treats a
 * percentVisible of 0.5 or more as visible.
 */
package com.dortatia.android.util.impressions

import java.util.Timer

class DefaultImpressionBehavior : ImpressionBehavior {
  private val timer = Timer()

  /**
   * Delay is in milliseconds; every task queues on this timer's single background thread.
   */
  override fun runTask(task: ImpressionsLoggerImpl.ImpressionTask) = timer.schedule(task, 1000)

  override fun isVisible(percentVisible: Double) = percentVisible >= .5
}
