/*
 * Supplies ClickStreamBehavior through Dagger's Factory interface by delegating to
 * ClickStreamModule.provideClickStreamBehavior. The instance get and the static create and provide
 * methods share one path. Each get call goes to the module again, since this class keeps no cached
 * instance. The ActivityScope metadata records the scope attached to the binding.
 */
package com.dortatia.android.util.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.dortatia.android.di.activity.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClickStreamModule_ProvideClickStreamBehaviorFactory implements Factory<ClickStreamBehavior> {
  private final ClickStreamModule module;

  public ClickStreamModule_ProvideClickStreamBehaviorFactory(ClickStreamModule module) {
    this.module = module;
  }

  @Override
  public ClickStreamBehavior get() {
    return provideClickStreamBehavior(module);
  }

  public static ClickStreamModule_ProvideClickStreamBehaviorFactory create(ClickStreamModule module) {
    return new ClickStreamModule_ProvideClickStreamBehaviorFactory(module);
  }

  public static ClickStreamBehavior provideClickStreamBehavior(ClickStreamModule instance) {
    // Dagger's check throws if the module method returns null, so callers never receive a null
    // behavior.
    return Preconditions.checkNotNullFromProvides(instance.provideClickStreamBehavior());
  }
}
