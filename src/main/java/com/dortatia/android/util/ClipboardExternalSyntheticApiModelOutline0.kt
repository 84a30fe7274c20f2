package com.dortatia.android.util
