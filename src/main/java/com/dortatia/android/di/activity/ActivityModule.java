/*
 * Hands the activity given by Injector, and its support action bar, to the activity-scoped graph,
 * so one subcomponent always supplies that same activity and action bar.
 */
package com.dortatia.android.di.activity;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

/**
 * DI module for the Activity scope.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    ActionBar provideActionBar() {
        // Stays null unless the activity is an AppCompatActivity, and getSupportActionBar may
        // itself return null.
        ActionBar actionBar = null;
        if (activity instanceof AppCompatActivity) {
            actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        }
        return actionBar;
    }

}
