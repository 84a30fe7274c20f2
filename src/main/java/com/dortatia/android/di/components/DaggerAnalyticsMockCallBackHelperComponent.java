/*
 * Builds the mock analytics component that DortatiaTestApplication returns. The Builder takes an
 * AnalyticsMockHelperCallBackModule, or makes one in build if none was set. The implementation
 * wraps that module's delivery factory in DoubleCheck, and inject gives each AnalyticsHelper the
 * delivery from that provider. The mock interface adds no methods, so the implementation only
 * needs the inherited inject(AnalyticsHelper).
 */
package com.dortatia.android.di.components;

import com.dortatia.android.di.modules.AnalyticsMockHelperCallBackModule;
import com.dortatia.android.di.modules.AnalyticsMockHelperCallBackModule_ProvidesAnalyticsDeliveryFactory;
import com.dortatia.android.util.AnalyticsDelivery;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.AnalyticsHelper_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAnalyticsMockCallBackHelperComponent {
  private DaggerAnalyticsMockCallBackHelperComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The return type is the mock interface. It is still assignable to
   * AnalyticsCallBackHelperComponent, which DortatiaTestApplication relies on.
   */
  public static AnalyticsMockCallBackHelperComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private AnalyticsMockHelperCallBackModule analyticsMockHelperCallBackModule;

    private Builder() {}

    public Builder analyticsMockHelperCallBackModule(
        AnalyticsMockHelperCallBackModule analyticsMockHelperCallBackModule) {
      // A null argument throws NullPointerException here, so the null check in build only covers a
      // setter that was never called.
      this.analyticsMockHelperCallBackModule = Preconditions.checkNotNull(analyticsMockHelperCallBackModule);
      return this;
    }

    public AnalyticsMockCallBackHelperComponent build() {
      // Lets create and a bare builder().build() work, using the module's no-argument constructor.
      if (analyticsMockHelperCallBackModule == null) {
        this.analyticsMockHelperCallBackModule = new AnalyticsMockHelperCallBackModule();
      }
      return new AnalyticsMockCallBackHelperComponentImpl(analyticsMockHelperCallBackModule);
    }
  }

  private static final class AnalyticsMockCallBackHelperComponentImpl
      implements AnalyticsMockCallBackHelperComponent {
    private Provider<AnalyticsDelivery> providesAnalyticsDeliveryProvider;

    private AnalyticsMockCallBackHelperComponentImpl(AnalyticsMockHelperCallBackModule analyticsMockHelperCallBackModule) {

      initialize(analyticsMockHelperCallBackModule);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AnalyticsMockHelperCallBackModule analyticsMockHelperCallBackModule) {
      // Runs once per component, so all helpers injected through one component share a single
      // delivery created on first use. Separate components do not share it.
      this.providesAnalyticsDeliveryProvider = DoubleCheck.provider(AnalyticsMockHelperCallBackModule_ProvidesAnalyticsDeliveryFactory.create(analyticsMockHelperCallBackModule));
    }

    @Override
    public void inject(AnalyticsHelper analyticsHelper) {
      injectAnalyticsHelper(analyticsHelper);
    }

    private AnalyticsHelper injectAnalyticsHelper(AnalyticsHelper instance) {
      // Sets the delivery on a helper that already exists; no helper is created here.
      AnalyticsHelper_MembersInjector.injectDelivery(instance, providesAnalyticsDeliveryProvider.get());
      return instance;
    }
  }
}
