/*
 * Dagger factory that gives out DortatiaPreferences by delegating to AppModule on every get().
 * create() wraps a module in a new factory. The static provideDortatiaPreferences lets a caller
 * reach the module method without one.
 */
package com.dortatia.android.di.modules;

import com.dortatia.android.util.DortatiaPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped. Each get() defers to DortatiaPreferences.getInstance(), so sharing depends on that
 * method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDortatiaPreferencesFactory implements Factory<DortatiaPreferences> {
  private final AppModule module;

  public AppModule_ProvideDortatiaPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DortatiaPreferences get() {
    return provideDortatiaPreferences(module);
  }

  public static AppModule_ProvideDortatiaPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideDortatiaPreferencesFactory(module);
  }

  // A null from getInstance() causes a NullPointerException here, not a null injection.
  public static DortatiaPreferences provideDortatiaPreferences(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDortatiaPreferences());
  }
}
