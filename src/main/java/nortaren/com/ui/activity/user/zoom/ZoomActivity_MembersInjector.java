/*
 * Fills a ZoomActivity's injected fields from two providers. The base activity's presenter goes
 * through the base injector, then this screen's own presenter is set through the static
 * injectMPresenter. Both providers are asked again on each injectMembers call.
 */
package nortaren.com.ui.activity.user.zoom;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Fills both presenter fields of a ZoomActivity: the one declared on the base activity and
 * this screen's own presenter.
 */
public final class ZoomActivity_MembersInjector implements MembersInjector<ZoomActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<ZoomMvpPresenter<ZoomMvpView>> mPresenterProvider2;

  public ZoomActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ZoomMvpPresenter<ZoomMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<ZoomActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ZoomMvpPresenter<ZoomMvpView>> mPresenterProvider2) {
    return new ZoomActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(ZoomActivity instance) {
    // The base field is filled first and the screen field second, each from its own provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(ZoomActivity instance,
      ZoomMvpPresenter<ZoomMvpView> mPresenter) {
    // Writes the field directly, which requires this class to live in the activity's package.
    instance.mPresenter = mPresenter;
  }
}
