/*
 * Factory whose get() returns a fresh PaymentSelectionFrameV1Interactor on each call; create()
 * always returns the same factory object, so callers share it instead of allocating new ones.
 */
package com.dortatia.android.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentSelectionFrameV1Interactor_Factory implements Factory<PaymentSelectionFrameV1Interactor> {
  @Override
  public PaymentSelectionFrameV1Interactor get() {
    return newInstance();
  }

  public static PaymentSelectionFrameV1Interactor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentSelectionFrameV1Interactor newInstance() {
    return new PaymentSelectionFrameV1Interactor();
  }

  /**
   * Lazy holder: INSTANCE is created on the first create() call, and class initialization
   * guarantees a single copy across threads.
   */
  private static final class InstanceHolder {
    private static final PaymentSelectionFrameV1Interactor_Factory INSTANCE = new PaymentSelectionFrameV1Interactor_Factory();
  }
}
