/*
 * Builds the special-offers purchase presenter on demand. Each get() first pulls a concrete
 * InAppPurchaseSpecialOffersPresenter from presenterProvider. It then hands that presenter to
 * ActivityModule.providePayInAppAllDiscountedTokenPresenter and returns the module's result as the
 * MvpPresenter interface. The two fields are fixed at construction and shared by every get() call,
 * and nothing is cached here, so each call repeats both steps.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePayInAppAllDiscountedTokenPresenterFactory implements Factory<InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView>> {
  private final ActivityModule module;

  // Source of the concrete presenter. Whether repeated get() calls see the same instance depends
  // on this provider, not on the factory.
  private final Provider<InAppPurchaseSpecialOffersPresenter<InAppPurchaseSpecialOffersMvpView>> presenterProvider;

  public ActivityModule_ProvidePayInAppAllDiscountedTokenPresenterFactory(
      ActivityModule module,
      Provider<InAppPurchaseSpecialOffersPresenter<InAppPurchaseSpecialOffersMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView> get() {
    return providePayInAppAllDiscountedTokenPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePayInAppAllDiscountedTokenPresenterFactory create(
      ActivityModule module,
      Provider<InAppPurchaseSpecialOffersPresenter<InAppPurchaseSpecialOffersMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePayInAppAllDiscountedTokenPresenterFactory(module, presenterProvider);
  }

  public static InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView> providePayInAppAllDiscountedTokenPresenter(
      ActivityModule instance,
      InAppPurchaseSpecialOffersPresenter<InAppPurchaseSpecialOffersMvpView> presenter) {
    // A null from the module method becomes an immediate NullPointerException here rather than
    // being handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePayInAppAllDiscountedTokenPresenter(presenter));
  }
}
