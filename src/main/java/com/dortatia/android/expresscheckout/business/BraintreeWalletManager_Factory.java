/*
 * Stateless Dagger factory that builds a BraintreeWalletManager with its no-argument constructor,
 * producing a new object on every get().
 */
package com.dortatia.android.expresscheckout.business;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BraintreeWalletManager_Factory implements Factory<BraintreeWalletManager> {
  @Override
  public BraintreeWalletManager get() {
    return newInstance();
  }

  public static BraintreeWalletManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BraintreeWalletManager newInstance() {
    return new BraintreeWalletManager();
  }

  // The holder class delays creating the shared factory until create() first touches it. JVM class
  // initialization makes that one-time creation thread-safe.
  private static final class InstanceHolder {
    private static final BraintreeWalletManager_Factory INSTANCE = new BraintreeWalletManager_Factory();
  }
}
