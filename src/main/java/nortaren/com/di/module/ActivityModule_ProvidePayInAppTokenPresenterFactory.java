/*
 * Produces the standard in-app purchase presenter. get() fetches an InAppPurchasePresenter from
 * its provider, passes it to ActivityModule.providePayInAppTokenPresenter, and returns that
 * method's result as an InAppPurchaseMvpPresenter. The factory holds no instance of its own, so
 * every get() call repeats both steps.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchasePresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePayInAppTokenPresenterFactory implements Factory<InAppPurchaseMvpPresenter<InAppPurchaseMvpView>> {
  private final ActivityModule module;

  private final Provider<InAppPurchasePresenter<InAppPurchaseMvpView>> presenterProvider;

  public ActivityModule_ProvidePayInAppTokenPresenterFactory(
      ActivityModule module,
      Provider<InAppPurchasePresenter<InAppPurchaseMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InAppPurchaseMvpPresenter<InAppPurchaseMvpView> get() {
    // The provider is queried before the module method runs, so any failure while building the
    // concrete presenter happens first.
    return providePayInAppTokenPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePayInAppTokenPresenterFactory create(
      ActivityModule module,
      Provider<InAppPurchasePresenter<InAppPurchaseMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePayInAppTokenPresenterFactory(module, presenterProvider);
  }

  public static InAppPurchaseMvpPresenter<InAppPurchaseMvpView> providePayInAppTokenPresenter(
      ActivityModule instance,
      InAppPurchasePresenter<InAppPurchaseMvpView> presenter) {
    // A null result from the module method stops here with a NullPointerException instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePayInAppTokenPresenter(presenter));
  }
}
