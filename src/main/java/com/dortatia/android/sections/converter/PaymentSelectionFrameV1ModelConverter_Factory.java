/*
 * Dagger factory for PaymentSelectionFrameV1ModelConverter, which is built from a button
 * converter, a radio-group converter and an action-cell converter. The factory keeps one provider
 * per converter; create() and the constructor only store them. On every get() it pulls a value
 * from each provider and passes them to newInstance, which calls the converter's constructor with
 * the arguments in that same order.
 */
package com.dortatia.android.sections.converter;

import com.dortatia.android.design.components.actioncell.converters.ActionCellDTOConverter;
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentSelectionFrameV1ModelConverter_Factory implements Factory<PaymentSelectionFrameV1ModelConverter> {
  /**
   * Providers rather than ready instances are kept so that each get() obtains its dependencies at
   * call time, leaving reuse or fresh creation to whatever binding stands behind each provider.
   */
  private final Provider<ButtonDTOWrapperToModelConverter> buttonDTOToModelConverterProvider;

  private final Provider<RadioGroupDTOToModelConverter> radioGroupDTOToModelConverterProvider;

  private final Provider<ActionCellDTOConverter> actionCellDTOConverterProvider;

  public PaymentSelectionFrameV1ModelConverter_Factory(
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOToModelConverterProvider,
      Provider<RadioGroupDTOToModelConverter> radioGroupDTOToModelConverterProvider,
      Provider<ActionCellDTOConverter> actionCellDTOConverterProvider) {
    this.buttonDTOToModelConverterProvider = buttonDTOToModelConverterProvider;
    this.radioGroupDTOToModelConverterProvider = radioGroupDTOToModelConverterProvider;
    this.actionCellDTOConverterProvider = actionCellDTOConverterProvider;
  }

  @Override
  public PaymentSelectionFrameV1ModelConverter get() {
    // Each call queries all three providers in turn and returns a new converter; no earlier result
    // is cached or reused.
    return newInstance(buttonDTOToModelConverterProvider.get(), radioGroupDTOToModelConverterProvider.get(), actionCellDTOConverterProvider.get());
  }

  public static PaymentSelectionFrameV1ModelConverter_Factory create(
      Provider<ButtonDTOWrapperToModelConverter> buttonDTOToModelConverterProvider,
      Provider<RadioGroupDTOToModelConverter> radioGroupDTOToModelConverterProvider,
      Provider<ActionCellDTOConverter> actionCellDTOConverterProvider) {
    return new PaymentSelectionFrameV1ModelConverter_Factory(buttonDTOToModelConverterProvider, radioGroupDTOToModelConverterProvider, actionCellDTOConverterProvider);
  }

  /**
   * Static and provider-free, so a caller already holding the three converters can build one
   * without creating a factory.
   */
  public static PaymentSelectionFrameV1ModelConverter newInstance(
      ButtonDTOWrapperToModelConverter buttonDTOToModelConverter,
      RadioGroupDTOToModelConverter radioGroupDTOToModelConverter,
      ActionCellDTOConverter actionCellDTOConverter) {
    return new PaymentSelectionFrameV1ModelConverter(buttonDTOToModelConverter, radioGroupDTOToModelConverter, actionCellDTOConverter);
  }
}
