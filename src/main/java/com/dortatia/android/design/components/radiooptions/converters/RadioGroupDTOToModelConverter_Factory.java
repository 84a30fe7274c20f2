/*
 * Provides RadioGroupDTOToModelConverter objects, each wrapping a RadioSubgroupDTOToModelConverter
 * supplied by the stored provider. The group converter needs a subgroup converter, which needs a
 * radio option converter, which in turn needs icon and image converters. When those bindings use
 * the factories in this package, one get() here constructs a new subgroup converter and a new
 * option converter as well. create() builds the factory, and newInstance() constructs the group
 * converter directly.
 */
package com.dortatia.android.design.components.radiooptions.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RadioGroupDTOToModelConverter_Factory
    implements Factory<RadioGroupDTOToModelConverter> {
  private final Provider<RadioSubgroupDTOToModelConverter> radioSubgroupDTOToModelConverterProvider;

  public RadioGroupDTOToModelConverter_Factory(
      Provider<RadioSubgroupDTOToModelConverter> radioSubgroupDTOToModelConverterProvider) {
    this.radioSubgroupDTOToModelConverterProvider = radioSubgroupDTOToModelConverterProvider;
  }

  @Override
  public RadioGroupDTOToModelConverter get() {
    // The subgroup provider is asked on every call, never once at construction.
    return newInstance(radioSubgroupDTOToModelConverterProvider.get());
  }

  public static RadioGroupDTOToModelConverter_Factory create(
      Provider<RadioSubgroupDTOToModelConverter> radioSubgroupDTOToModelConverterProvider) {
    return new RadioGroupDTOToModelConverter_Factory(radioSubgroupDTOToModelConverterProvider);
  }

  public static RadioGroupDTOToModelConverter newInstance(
      RadioSubgroupDTOToModelConverter radioSubgroupDTOToModelConverter) {
    return new RadioGroupDTOToModelConverter(radioSubgroupDTOToModelConverter);
  }
}
