/*
 * Fills BaseActivity's presenter field: create wraps a provider, and injectMembers draws a
 * presenter from it each time it runs and passes it to the static injectMPresenter, which does the
 * assignment.
 */
package nortaren.com.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseActivity: sets the base presenter field that every screen's own
 * injector fills first.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider) {
    return new BaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BaseActivity instance, BaseMvpPresenter<BaseMvpView> mPresenter) {
    // Assigns straight to the field, so mPresenter must stay visible within this package.
    instance.mPresenter = mPresenter;
  }
}
