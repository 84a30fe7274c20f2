/*
 * Singleton-scoped root component that Injector.create builds from AppModule. It hands out
 * ActivityComponent builders, whose subcomponents can use its bindings, and injects
 * ImpressionsLoggerImpl.
 */
package com.dortatia.android.di.components;

import com.dortatia.android.di.activity.ActivityComponent;
import com.dortatia.android.di.modules.AppModule;
import com.dortatia.android.util.impressions.ImpressionsLoggerImpl;

import javax.inject.Singleton;

import dagger.Component;

/**
 * API surface for the application scope.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    ActivityComponent.Builder activityComponentBuilder();

    void inject(ImpressionsLoggerImpl impressionsLogger);
}
