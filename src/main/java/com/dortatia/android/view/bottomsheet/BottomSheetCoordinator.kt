package com.dortatia.android.view.bottomsheet
