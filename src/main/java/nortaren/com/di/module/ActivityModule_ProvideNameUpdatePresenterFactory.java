/*
 * Supplies the name update screen's presenter under its MVP interface type. get() takes a
 * NameUpdatePresenter from the injected Provider, passes it to
 * ActivityModule.provideNameUpdatePresenter, and rejects a null result.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.update.name.NameUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.name.NameUpdateMvpView;
import nortaren.com.ui.activity.user.update.name.NameUpdatePresenter;

/**
 * Stores no presenter between calls, so every get() repeats the provider lookup and the module
 * call.
 */
public final class ActivityModule_ProvideNameUpdatePresenterFactory
    implements Factory<NameUpdateMvpPresenter<NameUpdateMvpView>> {
  private final ActivityModule module;

  /**
   * Yields the concrete presenter that becomes the module method's argument.
   */
  private final Provider<NameUpdatePresenter<NameUpdateMvpView>> presenterProvider;

  public ActivityModule_ProvideNameUpdatePresenterFactory(
      ActivityModule module,
      Provider<NameUpdatePresenter<NameUpdateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NameUpdateMvpPresenter<NameUpdateMvpView> get() {
    // The provider is resolved before the module is called. A null module result is turned into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideNameUpdatePresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideNameUpdatePresenterFactory create(
      ActivityModule module,
      Provider<NameUpdatePresenter<NameUpdateMvpView>> presenterProvider) {
    return new ActivityModule_ProvideNameUpdatePresenterFactory(module, presenterProvider);
  }

  /**
   * Static variant with the same null check, taking an existing NameUpdatePresenter.
   */
  public static NameUpdateMvpPresenter<NameUpdateMvpView> provideNameUpdatePresenter(
      ActivityModule instance,
      NameUpdatePresenter<NameUpdateMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideNameUpdatePresenter(presenter));
  }
}
