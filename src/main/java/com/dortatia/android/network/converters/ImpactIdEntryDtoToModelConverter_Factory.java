/*
 * Dagger-generated factory for ImpactIdEntryDtoToModelConverter, which has no dependencies, so get
 * just constructs a new converter on every call.
 */
package com.dortatia.android.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ImpactIdEntryDtoToModelConverter_Factory implements Factory<ImpactIdEntryDtoToModelConverter> {
  @Override
  public ImpactIdEntryDtoToModelConverter get() {
    return newInstance();
  }

  public static ImpactIdEntryDtoToModelConverter_Factory create() {
    // Every call returns the same factory, created once when InstanceHolder is first loaded; the
    // converter itself is still new per get.
    return InstanceHolder.INSTANCE;
  }

  public static ImpactIdEntryDtoToModelConverter newInstance() {
    return new ImpactIdEntryDtoToModelConverter();
  }

  private static final class InstanceHolder {
    private static final ImpactIdEntryDtoToModelConverter_Factory INSTANCE = new ImpactIdEntryDtoToModelConverter_Factory();
  }
}
