/*
 * Implements AnalyticsCallBackHelperComponent. builder and create both go through Builder, whose
 * build makes a new AnalyticsHelperCallBackModule when none was set. The private implementation
 * wraps that module's delivery factory in DoubleCheck once, at construction. inject reads from
 * this provider, so every AnalyticsHelper injected through one component instance gets the same
 * AnalyticsDelivery, created on the first inject. Separate component instances each create their
 * own.
 */
package com.dortatia.android.di.components;

import com.dortatia.android.di.modules.AnalyticsHelperCallBackModule;
import com.dortatia.android.di.modules.AnalyticsHelperCallBackModule_ProvidesAnalyticsDeliveryFactory;
import com.dortatia.android.util.AnalyticsDelivery;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.AnalyticsHelper_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAnalyticsCallBackHelperComponent {
  private DaggerAnalyticsCallBackHelperComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static AnalyticsCallBackHelperComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private AnalyticsHelperCallBackModule analyticsHelperCallBackModule;

    private Builder() {}

    public Builder analyticsHelperCallBackModule(
        AnalyticsHelperCallBackModule analyticsHelperCallBackModule) {
      // checkNotNull rejects a null module at once with NullPointerException, so the null test in
      // build only catches a setter that was never called.
      this.analyticsHelperCallBackModule = Preconditions.checkNotNull(analyticsHelperCallBackModule);
      return this;
    }

    public AnalyticsCallBackHelperComponent build() {
      if (analyticsHelperCallBackModule == null) {
        this.analyticsHelperCallBackModule = new AnalyticsHelperCallBackModule();
      }
      return new AnalyticsCallBackHelperComponentImpl(analyticsHelperCallBackModule);
    }
  }

  private static final class AnalyticsCallBackHelperComponentImpl
      implements AnalyticsCallBackHelperComponent {
    private Provider<AnalyticsDelivery> providesAnalyticsDeliveryProvider;

    private AnalyticsCallBackHelperComponentImpl(AnalyticsHelperCallBackModule analyticsHelperCallBackModule) {

      initialize(analyticsHelperCallBackModule);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AnalyticsHelperCallBackModule analyticsHelperCallBackModule) {
      // DoubleCheck creates the value once, under a lock, and then returns that cached value on
      // every later get.
      this.providesAnalyticsDeliveryProvider = DoubleCheck.provider(AnalyticsHelperCallBackModule_ProvidesAnalyticsDeliveryFactory.create(analyticsHelperCallBackModule));
    }

    @Override
    public void inject(AnalyticsHelper analyticsHelper) {
      injectAnalyticsHelper(analyticsHelper);
    }

    private AnalyticsHelper injectAnalyticsHelper(AnalyticsHelper instance) {
      // Writes the delivery into the existing helper through its members injector. This method
      // never constructs a helper.
      AnalyticsHelper_MembersInjector.injectDelivery(instance, providesAnalyticsDeliveryProvider.get());
      return instance;
    }
  }
}
