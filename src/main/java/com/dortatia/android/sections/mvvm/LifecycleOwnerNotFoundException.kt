/*
 * Signals that a section view found no lifecycle owner; it extends Throwable directly rather than
 * Exception.
 */
package com.dortatia.android.sections.mvvm

class LifecycleOwnerNotFoundException(message: String? = null) : Throwable(message)
