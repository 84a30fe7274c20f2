package com.dortatia.android.util;

import androidx.annotation.Nullable;

/**
 * Just a simple helper for tryCatch methods, to avoid rewriting boilerplate
 * try catch blocks.
 */
public class SafetyHelper {

    public enum Result {
        SUCCESSFUL,
        HANDLED_EXCEPTION_THROWN,
        EXCEPTION_THROWN
    }

    public static Result tryCatch(Runnable runnable) {
        return tryCatch(runnable, null);
    }

    /**
     * Runs the runnable and reports the outcome instead of throwing. HandledException is returned
     * without logging. Any other Throwable, Errors included, is logged under tag when one is
     * given.
     */
    public static Result tryCatch(Runnable runnable, @Nullable String tag) {
        try {
            runnable.run();
            return Result.SUCCESSFUL;
        } catch (HandledException e) {
            // this could be considered to be a successful operation because the state
            // was handled gracefully - maybe we need to break out
            return Result.HANDLED_EXCEPTION_THROWN;
        } catch (Throwable e) {
            if (tag != null) {
                ErrorHelper.log(tag, e);
            } else {
                ErrorHelper.log(e);
            }

            return Result.EXCEPTION_THROWN;
        }
    }

}
