/*
 * Sets the two presenter fields of a DrawerActivity. injectMembers takes the base-typed presenter
 * from the first provider and passes it to BaseActivity_MembersInjector. It then takes the
 * DrawerMvpPresenter from the second provider and stores it in DrawerActivity's own mPresenter.
 * Each provider is asked once per injectMembers call.
 */
package nortaren.com.ui.activity.drawer.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * Kept apart from mPresenterProvider because the subclass field has its own, narrower presenter
   * type.
   */
  private final Provider<DrawerMvpPresenter<DrawerMvpView>> mPresenterProvider2;

  public DrawerActivity_MembersInjector(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<DrawerMvpPresenter<DrawerMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<DrawerActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<DrawerMvpPresenter<DrawerMvpView>> mPresenterProvider2) {
    return new DrawerActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(DrawerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(DrawerActivity instance,
      DrawerMvpPresenter<DrawerMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
