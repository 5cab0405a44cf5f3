/*
 * Supplies an InAppPurchaseAdapter by calling ActivityModule.provideInAppTokenAdapter on every
 * get(). It takes no Provider dependencies and fails with a NullPointerException if the module
 * returns null.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseAdapter;

public final class ActivityModule_ProvideInAppTokenAdapterFactory
    implements Factory<InAppPurchaseAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideInAppTokenAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public InAppPurchaseAdapter get() {
    // Nothing is cached here, so whether callers share one adapter depends only on what the module
    // method returns.
    return Preconditions.checkNotNullFromProvides(module.provideInAppTokenAdapter());
  }

  public static ActivityModule_ProvideInAppTokenAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideInAppTokenAdapterFactory(module);
  }

  /**
   * Makes the same module call and null check without needing a factory instance.
   */
  public static InAppPurchaseAdapter provideInAppTokenAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInAppTokenAdapter());
  }
}
