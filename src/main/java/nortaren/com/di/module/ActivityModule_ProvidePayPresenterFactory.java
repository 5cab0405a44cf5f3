/*
 * Wires the subscription purchase presenter. get() draws a concrete SubsPurchasePresenter from
 * presenterProvider and hands it to ActivityModule.providePayPresenter, whose non-null result is
 * returned as a SubsPurchaseMvpPresenter. Both inputs are set once in the constructor and reused
 * by every call.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchasePresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePayPresenterFactory implements Factory<SubsPurchaseMvpPresenter<SubsPurchaseMvpView>> {
  private final ActivityModule module;

  // Queried anew on each get(). The factory adds no caching, so whether instances are shared is
  // decided by this provider.
  private final Provider<SubsPurchasePresenter<SubsPurchaseMvpView>> presenterProvider;

  public ActivityModule_ProvidePayPresenterFactory(
      ActivityModule module,
      Provider<SubsPurchasePresenter<SubsPurchaseMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SubsPurchaseMvpPresenter<SubsPurchaseMvpView> get() {
    return providePayPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePayPresenterFactory create(
      ActivityModule module,
      Provider<SubsPurchasePresenter<SubsPurchaseMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePayPresenterFactory(module, presenterProvider);
  }

  public static SubsPurchaseMvpPresenter<SubsPurchaseMvpView> providePayPresenter(
      ActivityModule instance,
      SubsPurchasePresenter<SubsPurchaseMvpView> presenter) {
    // Rejects a null from providePayPresenter by throwing NullPointerException, so the returned
    // presenter is always non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePayPresenter(presenter));
  }
}
