/*
 * Dagger factory for ProductDetailFrameAnalytics; the class has no dependencies, so each get() or
 * newInstance() call returns a brand-new instance.
 */
package com.dortatia.android.sections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailFrameAnalytics_Factory implements Factory<ProductDetailFrameAnalytics> {
  @Override
  public ProductDetailFrameAnalytics get() {
    return newInstance();
  }

  public static ProductDetailFrameAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductDetailFrameAnalytics newInstance() {
    return new ProductDetailFrameAnalytics();
  }

  /**
   * This nested holder is loaded only when create() first reads it, which makes the JVM build the
   * single shared factory lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final ProductDetailFrameAnalytics_Factory INSTANCE = new ProductDetailFrameAnalytics_Factory();
  }
}
