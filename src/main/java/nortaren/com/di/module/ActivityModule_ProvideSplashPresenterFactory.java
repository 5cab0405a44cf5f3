/*
 * Hands Dagger the splash screen presenter. get() obtains a SplashPresenter from
 * presenterProvider, passes it to ActivityModule.provideSplashPresenter, and returns the module's
 * result under the SplashMvpPresenter interface. The factory holds no state beyond the module and
 * provider given to its constructor or create().
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.splash.SplashMvpPresenter;
import nortaren.com.ui.activity.splash.SplashMvpView;
import nortaren.com.ui.activity.splash.SplashPresenter;

public final class ActivityModule_ProvideSplashPresenterFactory implements Factory<SplashMvpPresenter<SplashMvpView>> {
  private final ActivityModule module;

  private final Provider<SplashPresenter<SplashMvpView>> presenterProvider;

  public ActivityModule_ProvideSplashPresenterFactory(ActivityModule module,
      Provider<SplashPresenter<SplashMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SplashMvpPresenter<SplashMvpView> get() {
    return provideSplashPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideSplashPresenterFactory create(ActivityModule module,
      Provider<SplashPresenter<SplashMvpView>> presenterProvider) {
    return new ActivityModule_ProvideSplashPresenterFactory(module, presenterProvider);
  }

  /**
   * Takes the module as an explicit argument, so the binding can be produced from any
   * ActivityModule instance, not only the stored one; a null return throws.
   */
  public static SplashMvpPresenter<SplashMvpView> provideSplashPresenter(ActivityModule instance,
      SplashPresenter<SplashMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter(presenter));
  }
}
