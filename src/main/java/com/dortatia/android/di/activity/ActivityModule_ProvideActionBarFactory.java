/*
 * Wraps ActivityModule.provideActionBar as a Factory, so the action bar is fetched only when get
 * is called. The static provideActionBar passes the result through checkNotNullFromProvides. If
 * the module returns null, because the activity is not an AppCompatActivity or has no support
 * action bar, that check throws NullPointerException instead of injecting null.
 */
package com.dortatia.android.di.activity;

import androidx.appcompat.app.ActionBar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.dortatia.android.di.activity.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvideActionBarFactory implements Factory<ActionBar> {
  private final ActivityModule module;

  public ActivityModule_ProvideActionBarFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ActionBar get() {
    return provideActionBar(module);
  }

  public static ActivityModule_ProvideActionBarFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActionBarFactory(module);
  }

  public static ActionBar provideActionBar(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActionBar());
  }
}
