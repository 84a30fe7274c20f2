package com.dortatia.android.blocked
