/*
 * Factory that builds a new PaymentEntryFormV1Interactor through its no-argument constructor on
 * every get() call, while create() hands back one shared factory rather than a new one.
 */
package com.dortatia.android.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentEntryFormV1Interactor_Factory implements Factory<PaymentEntryFormV1Interactor> {
  @Override
  public PaymentEntryFormV1Interactor get() {
    return newInstance();
  }

  public static PaymentEntryFormV1Interactor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentEntryFormV1Interactor newInstance() {
    return new PaymentEntryFormV1Interactor();
  }

  /**
   * The holder class delays building the shared factory until create() first reads INSTANCE, and
   * JVM class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final PaymentEntryFormV1Interactor_Factory INSTANCE = new PaymentEntryFormV1Interactor_Factory();
  }
}
