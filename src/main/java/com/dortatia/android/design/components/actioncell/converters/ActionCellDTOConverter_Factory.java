/*
 * Builds ActionCellDTOConverter instances for Dagger from a background converter, an icon
 * converter and an image converter, each taken from its own provider. The three providers are
 * stored once, when the factory is built. Each get() asks all three for a value again and
 * constructs a new converter, and the empty scope metadata marks the binding as unscoped. create()
 * is the static way to build the factory. newInstance() is the one place the converter's
 * constructor is called, used by get() and by callers that already hold the three converters.
 */
package com.dortatia.android.design.components.actioncell.converters;

import com.dortatia.android.design.common.converters.BackgroundDTOConverter;
import com.dortatia.android.design.common.converters.IconDTOConverter;
import com.dortatia.android.design.common.converters.ImageDTOConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActionCellDTOConverter_Factory implements Factory<ActionCellDTOConverter> {
  /**
   * The three providers are kept as given, with no null check, so a null provider fails with a
   * NullPointerException only when get() calls it.
   */
  private final Provider<BackgroundDTOConverter> backgroundDTOConverterProvider;

  private final Provider<IconDTOConverter> iconDTOConverterProvider;

  private final Provider<ImageDTOConverter> imageDTOConverterProvider;

  public ActionCellDTOConverter_Factory(
      Provider<BackgroundDTOConverter> backgroundDTOConverterProvider,
      Provider<IconDTOConverter> iconDTOConverterProvider,
      Provider<ImageDTOConverter> imageDTOConverterProvider) {
    this.backgroundDTOConverterProvider = backgroundDTOConverterProvider;
    this.iconDTOConverterProvider = iconDTOConverterProvider;
    this.imageDTOConverterProvider = imageDTOConverterProvider;
  }

  @Override
  public ActionCellDTOConverter get() {
    // Java evaluates arguments left to right, so the background provider is asked first, then
    // icon, then image. An exception from one stops the later lookups and the construction.
    return newInstance(
        backgroundDTOConverterProvider.get(),
        iconDTOConverterProvider.get(),
        imageDTOConverterProvider.get());
  }

  public static ActionCellDTOConverter_Factory create(
      Provider<BackgroundDTOConverter> backgroundDTOConverterProvider,
      Provider<IconDTOConverter> iconDTOConverterProvider,
      Provider<ImageDTOConverter> imageDTOConverterProvider) {
    return new ActionCellDTOConverter_Factory(
        backgroundDTOConverterProvider, iconDTOConverterProvider, imageDTOConverterProvider);
  }

  public static ActionCellDTOConverter newInstance(
      BackgroundDTOConverter backgroundDTOConverter,
      IconDTOConverter iconDTOConverter,
      ImageDTOConverter imageDTOConverter) {
    return new ActionCellDTOConverter(backgroundDTOConverter, iconDTOConverter, imageDTOConverter);
  }
}
