/*
 * Supplies order-screen dependencies: a cancel-reasons cache, a cancel-reasons interactor and two
 * analytics objects.
 */
package com.dortatia.android.orders;

import android.app.Activity;

import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.di.activity.ActivityScope;
import com.dortatia.android.orders.actions.OrderActionsAnalytics;
import com.dortatia.android.orders.cancels.OrderCancelReasonsCache;
import com.dortatia.android.orders.cancels.OrderCancelReasonsFragmentInteractor;
import com.dortatia.android.orders.main.OrderFilterBottomSheetAnalytics;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.analytics.AnalyticsAdapter;

public class OrdersModule {

    /**
     * Reuses the retained fragment's cache when there is one, and otherwise returns a new cache
     * held nowhere else; an Activity that is not a MainActivity fails the cast.
     */
    @ActivityScope
    OrderCancelReasonsCache provideOrderCancelCache(Activity activity) {
        MainActivity mainactivity = (MainActivity) activity;
        if (mainactivity != null && mainactivity.getRetainedFragment() != null) {
            return mainactivity.getRetainedFragment().getOrderCancelReasonsDataCache();
        } else {
            return new OrderCancelReasonsCache();
        }
    }

    OrderCancelReasonsFragmentInteractor provideOrderCancelReasonsFragmentInteractor() {
        return new OrderCancelReasonsFragmentInteractor();
    }

    OrderActionsAnalytics provideOrderActionsAnalytics() {
        // Each call builds a new adapter over the shared AnalyticsHelper instance, so the two
        // analytics objects never share an adapter.
        final AnalyticsAdapter adapter = new AnalyticsAdapter(AnalyticsHelper.INSTANCE);
        return new OrderActionsAnalytics(adapter);
    }

    OrderFilterBottomSheetAnalytics provideOrderFilterBottomSheetAnalytics() {
        final AnalyticsAdapter adapter = new AnalyticsAdapter(AnalyticsHelper.INSTANCE);
        return new OrderFilterBottomSheetAnalytics(adapter);
    }
}
