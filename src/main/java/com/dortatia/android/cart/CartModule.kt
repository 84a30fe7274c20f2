package com.dortatia.android.cart

import android.app.Activity
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.cache.ExpressCheckoutDataCache
import com.dortatia.android.di.activity.ActivityScope
import com.dortatia.android.fragment.DataServiceFragment

class CartModule {
    // Reuses the cache held by the MainActivity's retained fragment so the data survives
    // onPause/onResume; falls back to a new cache when there is none.
    @ActivityScope
    fun providerExpressCheckoutCache(activity: Activity): ExpressCheckoutDataCache {
        // The cast assumes the activity is a MainActivity and throws ClassCastException for any
        // other Activity.
        val retainedFragment: DataServiceFragment? =
                (activity as MainActivity).retainedFragment

        return retainedFragment?.expressCheckoutDataCache ?: ExpressCheckoutDataCache()
    }
}
