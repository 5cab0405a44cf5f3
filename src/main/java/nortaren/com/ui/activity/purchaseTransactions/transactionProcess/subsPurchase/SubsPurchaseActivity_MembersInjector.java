/*
 * Sets the injected fields of SubsPurchaseActivity through Dagger's MembersInjector interface.
 * injectMembers first gives the base activity its presenter through BaseActivity_MembersInjector,
 * then sets this class's typed presenter and the slider adapter, reading each provider once per
 * call. The base and subclass presenters come from separate providers, so whether they are the
 * same object depends on how those providers are bound.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.adapter.PremiumSliderAdapter;
import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class SubsPurchaseActivity_MembersInjector implements MembersInjector<SubsPurchaseActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<SubsPurchaseMvpPresenter<SubsPurchaseMvpView>> mPresenterProvider2;

  private final Provider<PremiumSliderAdapter> premiumSliderAdapterProvider;

  public SubsPurchaseActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<SubsPurchaseMvpPresenter<SubsPurchaseMvpView>> mPresenterProvider2,
      Provider<PremiumSliderAdapter> premiumSliderAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
    this.premiumSliderAdapterProvider = premiumSliderAdapterProvider;
  }

  public static MembersInjector<SubsPurchaseActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<SubsPurchaseMvpPresenter<SubsPurchaseMvpView>> mPresenterProvider2,
      Provider<PremiumSliderAdapter> premiumSliderAdapterProvider) {
    return new SubsPurchaseActivity_MembersInjector(mPresenterProvider, mPresenterProvider2, premiumSliderAdapterProvider);
  }

  @Override
  public void injectMembers(SubsPurchaseActivity instance) {
    // The base class receives its presenter before the subclass fields are set; each provider's
    // get() is called once for every injectMembers call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
    injectPremiumSliderAdapter(instance, premiumSliderAdapterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the activity's injected fields must
   * not be private.
   */
  public static void injectMPresenter(SubsPurchaseActivity instance,
      SubsPurchaseMvpPresenter<SubsPurchaseMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectPremiumSliderAdapter(SubsPurchaseActivity instance,
      PremiumSliderAdapter premiumSliderAdapter) {
    instance.premiumSliderAdapter = premiumSliderAdapter;
  }
}
