/*
 * Supplies the one-offer purchase presenter for injection by pairing an ActivityModule with a
 * provider of the concrete InAppPurchaseSpecialOneOfferPresenter. Each get() asks the provider for
 * a presenter, routes it through the module's providePayInAppDiscountedTokenPresenter, and returns
 * the outcome under the interface type. The static create and provide methods let callers build
 * the factory, or run the module step, without holding an instance.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePayInAppDiscountedTokenPresenterFactory implements Factory<InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView>> {
  private final ActivityModule module;

  private final Provider<InAppPurchaseSpecialOneOfferPresenter<InAppPurchaseSpecialOneOfferMvpView>> presenterProvider;

  // Stores both dependencies without checking them. A null module or provider only surfaces later,
  // as a NullPointerException when get() dereferences it.
  public ActivityModule_ProvidePayInAppDiscountedTokenPresenterFactory(
      ActivityModule module,
      Provider<InAppPurchaseSpecialOneOfferPresenter<InAppPurchaseSpecialOneOfferMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView> get() {
    return providePayInAppDiscountedTokenPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePayInAppDiscountedTokenPresenterFactory create(
      ActivityModule module,
      Provider<InAppPurchaseSpecialOneOfferPresenter<InAppPurchaseSpecialOneOfferMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePayInAppDiscountedTokenPresenterFactory(module, presenterProvider);
  }

  public static InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView> providePayInAppDiscountedTokenPresenter(
      ActivityModule instance,
      InAppPurchaseSpecialOneOfferPresenter<InAppPurchaseSpecialOneOfferMvpView> presenter) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // otherwise, so callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePayInAppDiscountedTokenPresenter(presenter));
  }
}
