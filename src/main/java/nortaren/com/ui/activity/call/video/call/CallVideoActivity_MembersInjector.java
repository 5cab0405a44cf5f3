/*
 * Fills the two presenter fields of a CallVideoActivity: the one declared on BaseActivity and the
 * one declared on CallVideoActivity itself. Each injectMembers call takes a fresh value from each
 * provider.
 */
package nortaren.com.ui.activity.call.video.call;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class CallVideoActivity_MembersInjector implements MembersInjector<CallVideoActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<CallVideoMvpPresenter<CallVideoMvpView>> mCallVideoPresenterProvider;

  public CallVideoActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<CallVideoMvpPresenter<CallVideoMvpView>> mCallVideoPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mCallVideoPresenterProvider = mCallVideoPresenterProvider;
  }

  public static MembersInjector<CallVideoActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<CallVideoMvpPresenter<CallVideoMvpView>> mCallVideoPresenterProvider) {
    return new CallVideoActivity_MembersInjector(mPresenterProvider, mCallVideoPresenterProvider);
  }

  @Override
  public void injectMembers(CallVideoActivity instance) {
    // The BaseActivity field is set first, then CallVideoActivity's own mPresenter; they are
    // separate fields fed by separate providers.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mCallVideoPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay non-private and visible from this package.
   */
  public static void injectMPresenter(CallVideoActivity instance,
      CallVideoMvpPresenter<CallVideoMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
