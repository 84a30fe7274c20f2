/*
 * Supplies the Activity held by ActivityModule to the activity-scoped graph. get() and the static
 * provideActivity both ask the module for it.
 */
package com.dortatia.android.di.activity;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.dortatia.android.di.activity.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing activity fails at injection rather than later.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
