/*
 * Fills the two presenter fields of an AccountsUpdateActivity from two providers. injectMembers
 * first sets the base activity's presenter through the base activity's injector, then sets the
 * subclass's own mPresenter. The base step runs first, so the subclass field is filled last.
 */
package nortaren.com.ui.activity.user.update.accounts;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class AccountsUpdateActivity_MembersInjector implements MembersInjector<AccountsUpdateActivity> {
  /**
   * Supplies the presenter field declared in the base activity, typed against the base view rather
   * than the accounts view.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<AccountsUpdateMvpPresenter<AccountsUpdateMvpView>> mPresenterProvider2;

  public AccountsUpdateActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<AccountsUpdateMvpPresenter<AccountsUpdateMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<AccountsUpdateActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<AccountsUpdateMvpPresenter<AccountsUpdateMvpView>> mPresenterProvider2) {
    return new AccountsUpdateActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(AccountsUpdateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Each get() asks the provider for a presenter; whether that is a fresh or shared instance is
    // decided by the provider's binding.
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  /**
   * Plain field write, so mPresenter must be reachable from this package; it can be called
   * directly with a concrete presenter, bypassing the providers.
   */
  public static void injectMPresenter(AccountsUpdateActivity instance,
      AccountsUpdateMvpPresenter<AccountsUpdateMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
