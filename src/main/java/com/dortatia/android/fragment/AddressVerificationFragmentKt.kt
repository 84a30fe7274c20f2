package com.dortatia.android.fragment

/**
 * Argument keys shared by newInstance and the readers of the fragment arguments.
 */
const val URI_KEY = "URI_KEY"

const val ADDRESS_ENTRY_MODEL_KEY = "ADDRESS_ENTRY_MODEL_KEY"
