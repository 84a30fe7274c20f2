package com.dortatia.android.sections.viewModel

/**
 * Private to this file, so it never clashes with the same-named constant in
 * DropdownV1ViewModel.kt.
 */
private const val PAGE_NAME = "checkout"
