/*
 * Factory that creates a new SearchResultsInteractor on each get() call, with no dependencies to
 * pass in; create() returns one shared factory kept in a lazy holder.
 */
package com.dortatia.android.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchResultsInteractor_Factory implements Factory<SearchResultsInteractor> {
  @Override
  public SearchResultsInteractor get() {
    return newInstance();
  }

  public static SearchResultsInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchResultsInteractor newInstance() {
    return new SearchResultsInteractor();
  }

  /**
   * Class initialization of this holder runs only on first access to INSTANCE, and at most once.
   */
  private static final class InstanceHolder {
    private static final SearchResultsInteractor_Factory INSTANCE = new SearchResultsInteractor_Factory();
  }
}
