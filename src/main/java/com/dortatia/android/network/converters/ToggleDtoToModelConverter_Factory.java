/*
 * Dagger-generated factory for ToggleDtoToModelConverter, which has no dependencies, so get
 * constructs a new converter on every call.
 */
package com.dortatia.android.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ToggleDtoToModelConverter_Factory implements Factory<ToggleDtoToModelConverter> {
  @Override
  public ToggleDtoToModelConverter get() {
    return newInstance();
  }

  public static ToggleDtoToModelConverter_Factory create() {
    // Every call returns the one factory built when InstanceHolder is first loaded; converters are
    // still created fresh per get.
    return InstanceHolder.INSTANCE;
  }

  public static ToggleDtoToModelConverter newInstance() {
    return new ToggleDtoToModelConverter();
  }

  private static final class InstanceHolder {
    private static final ToggleDtoToModelConverter_Factory INSTANCE = new ToggleDtoToModelConverter_Factory();
  }
}
