package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory with no dependencies. create() always hands back the same factory, but get() and
 * newInstance() construct a new PaymentEntryFormAnalytics each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentEntryFormAnalytics_Factory implements Factory<PaymentEntryFormAnalytics> {
  @Override
  public PaymentEntryFormAnalytics get() {
    return newInstance();
  }

  public static PaymentEntryFormAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentEntryFormAnalytics newInstance() {
    return new PaymentEntryFormAnalytics();
  }

  private static final class InstanceHolder {
    private static final PaymentEntryFormAnalytics_Factory INSTANCE = new PaymentEntryFormAnalytics_Factory();
  }
}
