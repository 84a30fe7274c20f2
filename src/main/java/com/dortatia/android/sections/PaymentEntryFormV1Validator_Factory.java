package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory with no dependencies. create() always returns the single shared factory, while
 * each get() or newInstance() call constructs a new PaymentEntryFormV1Validator.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentEntryFormV1Validator_Factory implements Factory<PaymentEntryFormV1Validator> {
  @Override
  public PaymentEntryFormV1Validator get() {
    return newInstance();
  }

  public static PaymentEntryFormV1Validator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentEntryFormV1Validator newInstance() {
    return new PaymentEntryFormV1Validator();
  }

  private static final class InstanceHolder {
    private static final PaymentEntryFormV1Validator_Factory INSTANCE = new PaymentEntryFormV1Validator_Factory();
  }
}
