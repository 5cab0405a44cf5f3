/*
 * Dagger injector for CityUpdateActivity. Each injectMembers call draws a fresh value from both
 * providers and assigns the base activity's presenter before this screen's own. create only wraps
 * the constructor, and the static injectMPresenter lets a caller set the field without going
 * through a provider.
 */
package nortaren.com.ui.activity.user.update.city;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Fills both presenter fields of a CityUpdateActivity: the one declared on the base activity and
 * this screen's own presenter.
 */
public final class CityUpdateActivity_MembersInjector implements MembersInjector<CityUpdateActivity> {
  /**
   * Supplies the presenter field declared on the base activity.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * Supplies CityUpdateActivity.mPresenter.
   */
  private final Provider<CityUpdateMvpPresenter<CityUpdateMvpView>> mPresenterProvider2;

  public CityUpdateActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<CityUpdateMvpPresenter<CityUpdateMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<CityUpdateActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<CityUpdateMvpPresenter<CityUpdateMvpView>> mPresenterProvider2) {
    return new CityUpdateActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(CityUpdateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(CityUpdateActivity instance,
      CityUpdateMvpPresenter<CityUpdateMvpView> mPresenter) {
    // This writes the field directly, so mPresenter in the activity must stay non-private.
    instance.mPresenter = mPresenter;
  }
}
