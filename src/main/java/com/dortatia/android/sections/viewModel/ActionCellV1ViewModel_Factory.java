/*
 * Builds ActionCellV1ViewModel objects for Dagger. The two providers are stored at construction,
 * and each get() takes a converter and an analytics object from them and hands both to
 * newInstance, which calls the view model constructor.
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.design.components.actioncell.converters.ActionCellDTOWrapperToModelConverter;
import com.dortatia.android.sections.ActionCellV1Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata means nothing here ties the binding to a scope or tags its
 * inputs with qualifiers, and every get() ends in a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionCellV1ViewModel_Factory implements Factory<ActionCellV1ViewModel> {
  private final Provider<ActionCellDTOWrapperToModelConverter> actionCellConverterProvider;

  private final Provider<ActionCellV1Analytics> analyticsProvider;

  public ActionCellV1ViewModel_Factory(
      Provider<ActionCellDTOWrapperToModelConverter> actionCellConverterProvider,
      Provider<ActionCellV1Analytics> analyticsProvider) {
    this.actionCellConverterProvider = actionCellConverterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ActionCellV1ViewModel get() {
    // The converter is fetched before analytics because Java evaluates arguments left to right,
    // and this order matches the constructor's parameter order.
    return newInstance(actionCellConverterProvider.get(), analyticsProvider.get());
  }

  public static ActionCellV1ViewModel_Factory create(
      Provider<ActionCellDTOWrapperToModelConverter> actionCellConverterProvider,
      Provider<ActionCellV1Analytics> analyticsProvider) {
    return new ActionCellV1ViewModel_Factory(actionCellConverterProvider, analyticsProvider);
  }

  public static ActionCellV1ViewModel newInstance(
      ActionCellDTOWrapperToModelConverter actionCellConverter, ActionCellV1Analytics analytics) {
    return new ActionCellV1ViewModel(actionCellConverter, analytics);
  }
}
