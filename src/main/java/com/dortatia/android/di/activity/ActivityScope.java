package com.dortatia.android.di.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation for activity components
 */

@Scope @Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {}
