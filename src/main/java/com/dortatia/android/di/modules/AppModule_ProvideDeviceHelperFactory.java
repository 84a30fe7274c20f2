/*
 * Unscoped Dagger factory for DeviceHelper. Each get() asks AppModule, which returns the
 * DeviceHelper.INSTANCE constant, so every injection sees that one object.
 */
package com.dortatia.android.di.modules;

import com.dortatia.android.util.DeviceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDeviceHelperFactory implements Factory<DeviceHelper> {
  private final AppModule module;

  public AppModule_ProvideDeviceHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DeviceHelper get() {
    return provideDeviceHelper(module);
  }

  public static AppModule_ProvideDeviceHelperFactory create(AppModule module) {
    return new AppModule_ProvideDeviceHelperFactory(module);
  }

  // Usable without a factory instance; a null result is rejected with a NullPointerException
  // instead of being injected.
  public static DeviceHelper provideDeviceHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceHelper());
  }
}
