/*
 * Dagger module that binds ClickStreamBehavior to a DefaultClickStreamBehavior created under
 * ActivityScope.
 */
package com.dortatia.android.util.analytics

import com.dortatia.android.di.activity.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ClickStreamModule {
  /**
   * The scope reuses one instance, so one page-view id, per scoped component.
   */
  @Provides
  @ActivityScope
  fun provideClickStreamBehavior(): ClickStreamBehavior = DefaultClickStreamBehavior()
}
