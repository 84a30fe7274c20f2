package com.dortatia.android.interactor
