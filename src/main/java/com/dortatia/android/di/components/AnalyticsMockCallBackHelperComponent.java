package com.dortatia.android.di.components;

import com.dortatia.android.di.modules.AnalyticsMockHelperCallBackModule;

import dagger.Component;

/**
 * Analytics mock helper singleton components for Unit Tests.
 */
@Component(modules = {AnalyticsMockHelperCallBackModule.class})
public interface AnalyticsMockCallBackHelperComponent extends AnalyticsCallBackHelperComponent{

}
