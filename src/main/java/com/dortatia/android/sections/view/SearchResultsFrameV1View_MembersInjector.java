/*
 * Dagger-generated injector that sets the view model and ActionBar fields of a
 * SearchResultsFrameV1View. The providers are captured at construction. Each injectMembers call
 * asks each provider once and assigns the view model first, then the ActionBar, through static
 * setters that can also be used one at a time.
 */
package com.dortatia.android.sections.view;

import androidx.appcompat.app.ActionBar;

import com.dortatia.android.sections.viewModel.SearchResultsFrameV1ViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SearchResultsFrameV1View_MembersInjector implements MembersInjector<SearchResultsFrameV1View> {
  private final Provider<SearchResultsFrameV1ViewModel> viewModelProvider;

  private final Provider<ActionBar> actionBarProvider;

  public SearchResultsFrameV1View_MembersInjector(
      Provider<SearchResultsFrameV1ViewModel> viewModelProvider,
      Provider<ActionBar> actionBarProvider) {
    this.viewModelProvider = viewModelProvider;
    this.actionBarProvider = actionBarProvider;
  }

  public static MembersInjector<SearchResultsFrameV1View> create(
      Provider<SearchResultsFrameV1ViewModel> viewModelProvider,
      Provider<ActionBar> actionBarProvider) {
    return new SearchResultsFrameV1View_MembersInjector(viewModelProvider, actionBarProvider);
  }

  @Override
  public void injectMembers(SearchResultsFrameV1View instance) {
    // Whether each get returns a new or a shared instance depends on how the provider is bound,
    // not on this class.
    injectViewModel(instance, viewModelProvider.get());
    injectActionBar(instance, actionBarProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.SearchResultsFrameV1View.viewModel")
  public static void injectViewModel(SearchResultsFrameV1View instance,
      SearchResultsFrameV1ViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.SearchResultsFrameV1View.actionBar")
  public static void injectActionBar(SearchResultsFrameV1View instance, ActionBar actionBar) {
    instance.actionBar = actionBar;
  }
}
