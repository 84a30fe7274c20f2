package com.dortatia.android.design
