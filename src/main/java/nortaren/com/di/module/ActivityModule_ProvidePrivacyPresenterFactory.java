/*
 * Provides the privacy screen presenter. On each get() it fetches a concrete PrivacyPresenter from
 * its provider and passes it to ActivityModule.providePrivacyPresenter. The non-null result is
 * returned as a PrivacyMvpPresenter, and no instance is kept between calls.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.drawer.privacy.PrivacyMvpPresenter;
import nortaren.com.ui.activity.drawer.privacy.PrivacyMvpView;
import nortaren.com.ui.activity.drawer.privacy.PrivacyPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePrivacyPresenterFactory implements Factory<PrivacyMvpPresenter<PrivacyMvpView>> {
  private final ActivityModule module;

  // Consulted once per get() call. If the same presenter should come back each time, that is up to
  // this provider.
  private final Provider<PrivacyPresenter<PrivacyMvpView>> presenterProvider;

  public ActivityModule_ProvidePrivacyPresenterFactory(
      ActivityModule module,
      Provider<PrivacyPresenter<PrivacyMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PrivacyMvpPresenter<PrivacyMvpView> get() {
    return providePrivacyPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePrivacyPresenterFactory create(
      ActivityModule module,
      Provider<PrivacyPresenter<PrivacyMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePrivacyPresenterFactory(module, presenterProvider);
  }

  public static PrivacyMvpPresenter<PrivacyMvpView> providePrivacyPresenter(
      ActivityModule instance,
      PrivacyPresenter<PrivacyMvpView> presenter) {
    // Throws NullPointerException when providePrivacyPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePrivacyPresenter(presenter));
  }
}
