/*
 * Supplies the purchase history list's TransactionHistoryAdapter by delegating each get() to
 * ActivityModule.provideMyPurchaseHistoryAdapter and rejecting a null result.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryAdapter;

public final class ActivityModule_ProvideMyPurchaseHistoryAdapterFactory
    implements Factory<TransactionHistoryAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideMyPurchaseHistoryAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public TransactionHistoryAdapter get() {
    // Nothing is cached in the factory, so sharing of the adapter depends only on the module
    // method's return value.
    return Preconditions.checkNotNullFromProvides(module.provideMyPurchaseHistoryAdapter());
  }

  public static ActivityModule_ProvideMyPurchaseHistoryAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideMyPurchaseHistoryAdapterFactory(module);
  }

  /**
   * Static form with the same null check, bypassing the factory object.
   */
  public static TransactionHistoryAdapter provideMyPurchaseHistoryAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyPurchaseHistoryAdapter());
  }
}
