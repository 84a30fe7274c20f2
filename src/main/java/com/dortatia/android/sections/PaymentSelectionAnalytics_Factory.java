/*
 * Dagger factory for PaymentSelectionAnalytics, which needs no dependencies, so get() and
 * newInstance() each build a new object on every call.
 */
package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentSelectionAnalytics_Factory implements Factory<PaymentSelectionAnalytics> {
  @Override
  public PaymentSelectionAnalytics get() {
    return newInstance();
  }

  public static PaymentSelectionAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentSelectionAnalytics newInstance() {
    return new PaymentSelectionAnalytics();
  }

  /**
   * The holder class is first loaded by create(), so the JVM's class-initialization rules build
   * the one shared factory lazily and only once.
   */
  private static final class InstanceHolder {
    private static final PaymentSelectionAnalytics_Factory INSTANCE = new PaymentSelectionAnalytics_Factory();
  }
}
