/*
 * Supplies the activity-scoped age gate modal cache: it reuses the instance held by the
 * MainActivity's retainedFragment when that fragment exists, and otherwise creates a new empty
 * cache.
 */
package com.dortatia.android.sections.di

import android.app.Activity

import com.dortatia.android.activity.MainActivity
import com.dortatia.android.cache.AgeVerificationModalCache
import com.dortatia.android.di.activity.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * A module for age gate modal cache Dagger provisions.
 */
@Module
class AgeGateModalCacheModule {

    @Provides
    @ActivityScope
    fun provideAgeGateModalCache(activity: Activity): AgeVerificationModalCache {
        // The cast throws ClassCastException if the injected Activity is not a MainActivity.
        val mainActivity = activity as MainActivity
        val retainedFragment = mainActivity.retainedFragment
        return retainedFragment?.ageGateModalCache
                ?: AgeVerificationModalCache()
    }
}
