/*
 * Supplies the subscription order-success presenter. get() takes a subsOrderSuccessPresenter from
 * its provider, passes it to ActivityModule.providePurchasedPresenter, and returns the non-null
 * result as a subsOrderSuccessMvpPresenter. Nothing is cached, so each call repeats the provider
 * lookup and the module call.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.subsOrderSuccessMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.subsOrderSuccessPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePurchasedPresenterFactory implements Factory<subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView>> {
  private final ActivityModule module;

  // Yields the concrete presenter class. Callers of get() see only the interface type returned by
  // the module method.
  private final Provider<subsOrderSuccessPresenter<SubsOrderSuccessMvpView>> presenterProvider;

  public ActivityModule_ProvidePurchasedPresenterFactory(
      ActivityModule module,
      Provider<subsOrderSuccessPresenter<SubsOrderSuccessMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView> get() {
    return providePurchasedPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePurchasedPresenterFactory create(
      ActivityModule module,
      Provider<subsOrderSuccessPresenter<SubsOrderSuccessMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePurchasedPresenterFactory(module, presenterProvider);
  }

  public static subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView> providePurchasedPresenter(
      ActivityModule instance,
      subsOrderSuccessPresenter<SubsOrderSuccessMvpView> presenter) {
    // checkNotNullFromProvides passes a non-null value straight through and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.providePurchasedPresenter(presenter));
  }
}
