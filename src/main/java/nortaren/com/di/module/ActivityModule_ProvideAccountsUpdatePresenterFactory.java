/*
 * Adapts the module's accounts-update presenter method to a Factory. On get, the concrete
 * AccountsUpdatePresenter is pulled from the provider, handed to the module through the static
 * method, and the module's result is null-checked before it is returned as the Mvp interface.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateMvpView;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdatePresenter;

/**
 * Supplies the AccountsUpdateMvpPresenter binding by passing the provider's
 * AccountsUpdatePresenter through the module's provideAccountsUpdatePresenter, so the screen
 * depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideAccountsUpdatePresenterFactory implements Factory<AccountsUpdateMvpPresenter<AccountsUpdateMvpView>> {
  private final ActivityModule module;

  /**
   * Held unresolved and consulted only in get, so building this factory does not build a
   * presenter.
   */
  private final Provider<AccountsUpdatePresenter<AccountsUpdateMvpView>> presenterProvider;

  public ActivityModule_ProvideAccountsUpdatePresenterFactory(
      ActivityModule module, Provider<AccountsUpdatePresenter<AccountsUpdateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AccountsUpdateMvpPresenter<AccountsUpdateMvpView> get() {
    // Repeats the full provider-then-module path on every call; this class keeps no instance
    // between calls.
    return provideAccountsUpdatePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideAccountsUpdatePresenterFactory create(
      ActivityModule module, Provider<AccountsUpdatePresenter<AccountsUpdateMvpView>> presenterProvider) {
    return new ActivityModule_ProvideAccountsUpdatePresenterFactory(module, presenterProvider);
  }

  /**
   * Static so that callers already holding both arguments can skip the Provider and still get the
   * null check.
   */
  public static AccountsUpdateMvpPresenter<AccountsUpdateMvpView> provideAccountsUpdatePresenter(
      ActivityModule instance, AccountsUpdatePresenter<AccountsUpdateMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountsUpdatePresenter(presenter));
  }
}
