/*
 * Supplies the in-app order success screen's presenter under its MVP interface type. get() takes
 * an InAppOrderSuccessPresenter from the injected Provider, passes it to
 * ActivityModule.provideInAppPurchasedPresenter, and checks that the result is not null before
 * returning it.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessPresenter;

/**
 * Keeps only the module and the provider and caches no presenter, so each get() repeats the whole
 * lookup.
 */
public final class ActivityModule_ProvideInAppPurchasedPresenterFactory
    implements Factory<InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView>> {
  private final ActivityModule module;

  /**
   * Source of the concrete presenter, whose value the module method receives as its only argument.
   */
  private final Provider<InAppOrderSuccessPresenter<InAppOrderSuccessMvpView>> presenterProvider;

  public ActivityModule_ProvideInAppPurchasedPresenterFactory(
      ActivityModule module,
      Provider<InAppOrderSuccessPresenter<InAppOrderSuccessMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView> get() {
    // A null from the module raises a NullPointerException here instead of being returned to the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        module.provideInAppPurchasedPresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideInAppPurchasedPresenterFactory create(
      ActivityModule module,
      Provider<InAppOrderSuccessPresenter<InAppOrderSuccessMvpView>> presenterProvider) {
    return new ActivityModule_ProvideInAppPurchasedPresenterFactory(module, presenterProvider);
  }

  public static InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView> provideInAppPurchasedPresenter(
      ActivityModule instance,
      InAppOrderSuccessPresenter<InAppOrderSuccessMvpView> presenter) {
    // Static path with the same null check, for code that already has the concrete presenter in
    // hand and no Provider.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppPurchasedPresenter(presenter));
  }
}
