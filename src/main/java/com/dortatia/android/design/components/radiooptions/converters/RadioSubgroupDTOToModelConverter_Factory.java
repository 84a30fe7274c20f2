/*
 * Creates RadioSubgroupDTOToModelConverter objects around a RadioOptionDTOConverter taken from the
 * stored provider, forming the middle link between the group and option converter factories. get()
 * fetches the option converter and constructs a new subgroup converter through newInstance().
 * create() is the static way to build this factory from the provider.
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
public final class RadioSubgroupDTOToModelConverter_Factory
    implements Factory<RadioSubgroupDTOToModelConverter> {
  private final Provider<RadioOptionDTOConverter> radioOptionDTOConverterProvider;

  public RadioSubgroupDTOToModelConverter_Factory(
      Provider<RadioOptionDTOConverter> radioOptionDTOConverterProvider) {
    this.radioOptionDTOConverterProvider = radioOptionDTOConverterProvider;
  }

  @Override
  public RadioSubgroupDTOToModelConverter get() {
    return newInstance(radioOptionDTOConverterProvider.get());
  }

  public static RadioSubgroupDTOToModelConverter_Factory create(
      Provider<RadioOptionDTOConverter> radioOptionDTOConverterProvider) {
    return new RadioSubgroupDTOToModelConverter_Factory(radioOptionDTOConverterProvider);
  }

  public static RadioSubgroupDTOToModelConverter newInstance(
      RadioOptionDTOConverter radioOptionDTOConverter) {
    // This is the single construction site, shared by get() and by direct callers.
    return new RadioSubgroupDTOToModelConverter(radioOptionDTOConverter);
  }
}
