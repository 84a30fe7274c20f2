/*
 * Supplies ActionCellDTOWrapperToModelConverter objects by asking one provider for an
 * ActionCellDTOConverter and wrapping it through the constructor. get() repeats both steps on
 * every call, so it returns a new wrapper each time. create() builds the factory from that
 * provider, and newInstance() constructs the wrapper directly from a converter the caller already
 * has.
 */
package com.dortatia.android.design.components.actioncell.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActionCellDTOWrapperToModelConverter_Factory
    implements Factory<ActionCellDTOWrapperToModelConverter> {
  private final Provider<ActionCellDTOConverter> actionCellDTOConverterProvider;

  public ActionCellDTOWrapperToModelConverter_Factory(
      Provider<ActionCellDTOConverter> actionCellDTOConverterProvider) {
    this.actionCellDTOConverterProvider = actionCellDTOConverterProvider;
  }

  @Override
  public ActionCellDTOWrapperToModelConverter get() {
    // The provider is asked on every call, so whether two wrappers share one
    // ActionCellDTOConverter depends on that provider's own binding, not on this factory.
    return newInstance(actionCellDTOConverterProvider.get());
  }

  public static ActionCellDTOWrapperToModelConverter_Factory create(
      Provider<ActionCellDTOConverter> actionCellDTOConverterProvider) {
    return new ActionCellDTOWrapperToModelConverter_Factory(actionCellDTOConverterProvider);
  }

  public static ActionCellDTOWrapperToModelConverter newInstance(
      ActionCellDTOConverter actionCellDTOConverter) {
    return new ActionCellDTOWrapperToModelConverter(actionCellDTOConverter);
  }
}
