/*
 * Supplies the activity-scoped address request cache: it reuses the cache held by the
 * MainActivity's retainedFragment when that fragment exists, and otherwise creates a new empty
 * cache.
 */
package com.dortatia.android.sections.di

import android.app.Activity

import com.dortatia.android.activity.MainActivity
import com.dortatia.android.cache.AddAddressRequestCache
import com.dortatia.android.di.activity.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * A module for address edit page Dagger provisions.
 */
@Module
class AddressFormModule {

    @Provides
    @ActivityScope
    fun providerAddressRequestCache(activity: Activity): AddAddressRequestCache {
        // The cast throws ClassCastException if the injected Activity is not a MainActivity.
        val mainActivity = activity as MainActivity
        val retainedFragment = mainActivity.retainedFragment
        return retainedFragment?.addressRequestDataCache
                ?: AddAddressRequestCache()
    }
}
