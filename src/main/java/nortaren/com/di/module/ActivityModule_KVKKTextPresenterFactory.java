package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.drawer.kvkk.KVKKTextMvpPresenter;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextMvpView;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextPresenter;

/**
 * Supplies the KVKKTextMvpPresenter binding by passing the provider's KVKKTextPresenter through
 * the module's KVKKTextPresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_KVKKTextPresenterFactory implements Factory<KVKKTextMvpPresenter<KVKKTextMvpView>> {
  private final ActivityModule module;

  private final Provider<KVKKTextPresenter<KVKKTextMvpView>> presenterProvider;

  public ActivityModule_KVKKTextPresenterFactory(
      ActivityModule module, Provider<KVKKTextPresenter<KVKKTextMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public KVKKTextMvpPresenter<KVKKTextMvpView> get() {
    return KVKKTextPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_KVKKTextPresenterFactory create(
      ActivityModule module, Provider<KVKKTextPresenter<KVKKTextMvpView>> presenterProvider) {
    return new ActivityModule_KVKKTextPresenterFactory(module, presenterProvider);
  }

  public static KVKKTextMvpPresenter<KVKKTextMvpView> KVKKTextPresenter(
      ActivityModule instance, KVKKTextPresenter<KVKKTextMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.KVKKTextPresenter(presenter));
  }
}
