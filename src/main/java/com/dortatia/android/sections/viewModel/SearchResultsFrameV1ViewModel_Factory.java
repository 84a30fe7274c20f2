/*
 * Supplies SearchResultsFrameV1ViewModel instances whose only input is a search results
 * interactor, resolved from its provider on each get().
 */
package com.dortatia.android.sections.viewModel;

import com.dortatia.android.interactor.SearchResultsInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsFrameV1ViewModel_Factory implements Factory<SearchResultsFrameV1ViewModel> {
  // The provider is stored unresolved, so the interactor is fetched only when a view model is
  // requested.
  private final Provider<SearchResultsInteractor> interactorProvider;

  public SearchResultsFrameV1ViewModel_Factory(
      Provider<SearchResultsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SearchResultsFrameV1ViewModel get() {
    return newInstance(interactorProvider.get());
  }

  // Equivalent to the constructor; each call yields a separate factory.
  public static SearchResultsFrameV1ViewModel_Factory create(
      Provider<SearchResultsInteractor> interactorProvider) {
    return new SearchResultsFrameV1ViewModel_Factory(interactorProvider);
  }

  // Direct constructor path that needs no provider; get() uses it too.
  public static SearchResultsFrameV1ViewModel newInstance(SearchResultsInteractor interactor) {
    return new SearchResultsFrameV1ViewModel(interactor);
  }
}
