/*
 * Supplies the purchase history screen's presenter under its MVP interface type. get() fetches a
 * TransactionHistoryPresenter from the injected Provider, passes it to
 * ActivityModule.provideMyPurchaseHistoryPresenter, and verifies that the module returned
 * something other than null.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryPresenter;

/**
 * Carries only its constructor arguments and no presenter, so each get() reaches both the provider
 * and the module.
 */
public final class ActivityModule_ProvideMyPurchaseHistoryPresenterFactory
    implements Factory<TransactionHistoryMvpPresenter<TransactionHistoryMvpView>> {
  private final ActivityModule module;

  /**
   * Source of the concrete presenter that is handed to the module method on every call.
   */
  private final Provider<TransactionHistoryPresenter<TransactionHistoryMvpView>> presenterProvider;

  public ActivityModule_ProvideMyPurchaseHistoryPresenterFactory(
      ActivityModule module,
      Provider<TransactionHistoryPresenter<TransactionHistoryMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TransactionHistoryMvpPresenter<TransactionHistoryMvpView> get() {
    // The provider lookup runs first. If the module method then returns null,
    // checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideMyPurchaseHistoryPresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideMyPurchaseHistoryPresenterFactory create(
      ActivityModule module,
      Provider<TransactionHistoryPresenter<TransactionHistoryMvpView>> presenterProvider) {
    return new ActivityModule_ProvideMyPurchaseHistoryPresenterFactory(module, presenterProvider);
  }

  /**
   * Static path applying the same null check, for code that already holds the concrete presenter
   * and has no Provider.
   */
  public static TransactionHistoryMvpPresenter<TransactionHistoryMvpView> provideMyPurchaseHistoryPresenter(
      ActivityModule instance,
      TransactionHistoryPresenter<TransactionHistoryMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyPurchaseHistoryPresenter(presenter));
  }
}
