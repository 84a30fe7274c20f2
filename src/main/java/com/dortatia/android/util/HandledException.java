package com.dortatia.android.util;

/**
 * Thrown for a failure that has already been reported; catch sites drop it without logging again.
 */
public class HandledException extends RuntimeException {
}
