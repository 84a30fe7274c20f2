/*
 * Declares ValidationHelper with no fields or methods.
 */
package com.dortatia.android.util;

public class ValidationHelper {
}
