/*
 * Provides the activity-scoped address request cache. It reuses the one held by MainActivity's
 * retained fragment and creates a new cache when that is absent.
 */
package com.dortatia.android.sections.util

import android.app.Activity
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.cache.AddAddressRequestCache
import com.dortatia.android.di.activity.ActivityScope

class AddressFormModule {

    @ActivityScope
    fun providerAddressRequestCache(activity: Activity): AddAddressRequestCache {
        return (activity as MainActivity).retainedFragment?.addressRequestDataCache
                ?: AddAddressRequestCache()
    }
}
