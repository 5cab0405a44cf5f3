/*
 * Fills a SplashActivity's presenter fields from two providers, one typed for the base presenter
 * and one for the splash presenter. injectMembers first sets the base-typed presenter through
 * BaseActivity_MembersInjector, then sets the activity's own mPresenter with the splash-typed one,
 * calling get() on each provider once per injection.
 */
package nortaren.com.ui.activity.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<SplashMvpPresenter<SplashMvpView>> mPresenterProvider2;

  public SplashActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<SplashMvpPresenter<SplashMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  /**
   * Only captures the two providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<SplashMvpPresenter<SplashMvpView>> mPresenterProvider2) {
    return new SplashActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  /**
   * Writes the given presenter straight into the activity field with no provider lookup, and can
   * be called without an injector instance.
   */
  public static void injectMPresenter(
      SplashActivity instance, SplashMvpPresenter<SplashMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
