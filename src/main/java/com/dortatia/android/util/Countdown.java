/*
 * Builds a countdown toward an end time given in epoch seconds and reports the remaining time as
 * text to a listener. The create factory picks the display pattern and tick period from the time
 * format. start builds an Android CountDownTimer over the time left, each tick goes through
 * getFormattedTime to the listener, and reset cancels it. getCurrentDisplayTime reads the clock
 * directly, so it works whether or not a timer is running.
 */
package com.dortatia.android.util;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public abstract class Countdown {
    /**
     * Tick period in milliseconds for the h:mm:ss display, so the seconds field changes on each
     * tick.
     */
    private static final long ON_TICK_FREQUENCY = 1000;
    private static final long ON_TICK_FREQUENCY_FIFTEEN_MIN = TimeUnit.MINUTES.toMillis(15);
    private static final String TIME_FORMAT_HOURS_SECONDS_END_ZERO = "%d:%02d:%02d";
    private static final String TIME_FORMAT_DAYS_OR_HOURS = "%2d";
    private static final int MILLISECONDS_PER_SECOND = 1000;

    public interface TimeUpdatedListener {
        void onTick(String timeString);
    }

    public abstract void start();

    public abstract void reset();

    public abstract String getCurrentDisplayTime();

    /**
     * DAYS and HOURS show a single whole number, so a tick every 15 minutes is enough; every other
     * format gets the per-second h:mm:ss display.
     */
    public static Countdown create(long endTimeEpoch, TimerHelper.TimeFormat timeFormat,
                                   TimeUpdatedListener timeUpdatedListener) {
        switch (timeFormat) {
            case DAYS:
            case HOURS:
                return new FormattedCountdown(endTimeEpoch, timeUpdatedListener, timeFormat,
                        TIME_FORMAT_DAYS_OR_HOURS, ON_TICK_FREQUENCY_FIFTEEN_MIN);
            default:
                return new FormattedCountdown(endTimeEpoch, timeUpdatedListener, timeFormat,
                        TIME_FORMAT_HOURS_SECONDS_END_ZERO, ON_TICK_FREQUENCY);
        }
    }

    private static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static class FormattedCountdown extends Countdown {

        private long endTimeEpoch;
        private TimerHelper.TimeFormat timeFormat;
        private TimeUpdatedListener timeUpdatedListener;
        private CountDownTimer countDownTimer;
        private String timeFormatDisplay;
        private long onTickFrequency;

        public FormattedCountdown(long endTimeEpoch, TimeUpdatedListener timeUpdatedListener,
                                  TimerHelper.TimeFormat timeFormat, String timeFormatDisplay, long onTickFrequency) {
            this.endTimeEpoch = endTimeEpoch;
            this.timeUpdatedListener = timeUpdatedListener;
            this.timeFormat = timeFormat;
            this.timeFormatDisplay = timeFormatDisplay;
            this.onTickFrequency = onTickFrequency;
        }

        /**
         * Without a listener no timer is created, so reset then has nothing to cancel. Each call
         * builds a fresh timer from the time left now, and only the latest one is kept for reset.
         */
        @Override
        public void start(){
            if (timeUpdatedListener != null) {
                countDownTimer = createCountdownTimer();
                countDownTimer.start();
            }
        }

        @Override
        public void reset() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        @Override
        public String getCurrentDisplayTime() {
            return getFormattedTime(getCountdownLifetimeMillis());
        }

        /**
         * Splits millis into units by integer division, then folds whole days back into hours so
         * the hours field is a total. Example: 90,061,000 ms gives days 1, hours 1+24=25, mins 1
         * and secs 1, shown as " 1d" (padded to width 2), "25h" or "25:01:01".
         */
        public String getFormattedTime(long millis) {
            long millisInt = millis;
            long secs = millisInt / MILLISECONDS_PER_SECOND % 60;
            long mins = millisInt / (MILLISECONDS_PER_SECOND * 60) % 60;
            long hours = millisInt / (MILLISECONDS_PER_SECOND * 60 * 60) % 24;
            long days = millisInt / (MILLISECONDS_PER_SECOND * 60 * 60 * 24);

            hours += days * 24;

            String inFormat;

            if (timeFormat == TimerHelper.TimeFormat.DAYS) {
                inFormat = String.format(timeFormatDisplay, days) + "d";
            } else if (timeFormat == TimerHelper.TimeFormat.HOURS) {
                inFormat = String.format(timeFormatDisplay, hours) + "h";
            } else {
                inFormat = String.format(timeFormatDisplay, hours, mins, secs);
            }

            return inFormat;
        }
        private long getCountdownLifetimeMillis() {
            // endTimeEpoch is in seconds and is scaled to milliseconds; a past end time is clamped
            // to 0 so the timer and the display never go negative.
            long millisLeft = (endTimeEpoch * MILLISECONDS_PER_SECOND) - getCurrentTimeMillis();
            if (millisLeft <= 0) {
                return 0;
            }
            return millisLeft;
        }

        private CountDownTimer createCountdownTimer() {
            return new CountDownTimer(getCountdownLifetimeMillis(), onTickFrequency) {

                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        String timeString = getFormattedTime(millisUntilFinished);

                        // HandledException is dropped silently; any other failure is logged, so a
                        // listener error does not escape the timer callback.
                        timeUpdatedListener.onTick(timeString);
                    } catch (HandledException e) {
                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                }
                @Override
                public void onFinish() {
                    try {
                        // Sends one last reading of zero, e.g. "0:00:00", so the listener's final
                        // text shows no time left.
                        onTick(0);
                    } catch (HandledException e) {
                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                }
            };
        }
    }
}
