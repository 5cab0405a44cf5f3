/*
 * Fills both presenter references of a NameUpdateActivity. injectMembers first passes the
 * base-typed presenter to the base activity's injector. It then assigns the name-screen presenter
 * to the activity's own mPresenter field, reading one value from each provider per injection.
 */
package nortaren.com.ui.activity.user.update.name;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class NameUpdateActivity_MembersInjector implements MembersInjector<NameUpdateActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<NameUpdateMvpPresenter<NameUpdateMvpView>> mPresenterProvider2;

  public NameUpdateActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<NameUpdateMvpPresenter<NameUpdateMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<NameUpdateActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<NameUpdateMvpPresenter<NameUpdateMvpView>> mPresenterProvider2) {
    return new NameUpdateActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  /**
   * The base presenter is set first and the screen presenter second, so both are present once this
   * returns.
   */
  @Override
  public void injectMembers(NameUpdateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  /**
   * This is static so code that already holds a presenter and has no provider can reuse the
   * assignment; it stores the argument as given.
   */
  public static void injectMPresenter(NameUpdateActivity instance,
      NameUpdateMvpPresenter<NameUpdateMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
