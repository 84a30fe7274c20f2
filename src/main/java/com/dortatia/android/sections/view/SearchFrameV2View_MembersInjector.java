/*
 * Dagger-generated injector that fills the ActionBar field of a SearchFrameV2View. injectMembers
 * takes one value from the provider per call and assigns it through the static injectActionBar,
 * which can also be called on its own.
 */
package com.dortatia.android.sections.view;

import androidx.appcompat.app.ActionBar;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SearchFrameV2View_MembersInjector implements MembersInjector<SearchFrameV2View> {
  private final Provider<ActionBar> actionBarProvider;

  public SearchFrameV2View_MembersInjector(Provider<ActionBar> actionBarProvider) {
    this.actionBarProvider = actionBarProvider;
  }

  public static MembersInjector<SearchFrameV2View> create(Provider<ActionBar> actionBarProvider) {
    return new SearchFrameV2View_MembersInjector(actionBarProvider);
  }

  @Override
  public void injectMembers(SearchFrameV2View instance) {
    injectActionBar(instance, actionBarProvider.get());
  }

  @InjectedFieldSignature("com.dortatia.android.sections.view.SearchFrameV2View.actionBar")
  public static void injectActionBar(SearchFrameV2View instance, ActionBar actionBar) {
    instance.actionBar = actionBar;
  }
}
