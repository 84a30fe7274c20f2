/*
 * Keeps one process-wide holder for the app-level Dagger component and a per-activity cache of
 * activity subcomponents. create builds the app component from the application.
 * getActivityComponent builds a subcomponent the first time an activity asks, using fresh
 * activity, login and orders modules, and reuses it until activityDestroyed drops it. create must
 * run first, or a holder with a component must be installed through setInjectorInstance, because
 * building a subcomponent reads appComponent.
 */
package com.dortatia.android.di;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.dortatia.android.DortatiaApplication;
import com.dortatia.android.di.activity.ActivityComponent;
import com.dortatia.android.di.activity.ActivityModule;
import com.dortatia.android.di.components.AppComponent;
import com.dortatia.android.di.components.DaggerAppComponent;
import com.dortatia.android.di.modules.AppModule;
import com.dortatia.android.login.LoginModule;
import com.dortatia.android.orders.OrdersModule;

import java.util.WeakHashMap;

/**
 * Provider for access to different scoped components.
 */

public class Injector {

    /**
     * Every static call goes through this holder, so replacing it swaps all state, including the
     * activity cache.
     */
    private static Injector instance = new Injector();
    private AppComponent appComponent;
    /**
     * Keys are held weakly, so an entry can also disappear once its activity is garbage collected,
     * not only through activityDestroyed.
     */
    private WeakHashMap<Activity, ActivityComponent> activityToComponentMap = new WeakHashMap<>();

    public Injector() {
    }

    public Injector(@NonNull AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static void create(DortatiaApplication application) {
        instance.appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .build();
    }

    public static AppComponent getAppComponent() {
        return instance.appComponent;
    }

    public static ActivityComponent getActivityComponent(Activity activity) {
        return instance.getOrMakeActivityComponent(activity);
    }

    public static void activityDestroyed(Activity activity) {
        instance.activityToComponentMap.remove(activity);
    }

    @VisibleForTesting
    public static void setInjectorInstance(Injector injector){
        instance = injector;
    }

    protected ActivityComponent getOrMakeActivityComponent(Activity activity) {
        // Because of this cache, every fragment and view injected for one activity shares the same
        // ActivityScope objects.
        if (!activityToComponentMap.containsKey(activity)) {
            ActivityComponent component = appComponent.activityComponentBuilder()
                    .activityModule(new ActivityModule(activity))
                    .loginModule(new LoginModule())
                    .ordersModule(new OrdersModule())
                    .build();
            activityToComponentMap.put(activity, component);
        }
        return activityToComponentMap.get(activity);

    }
}
