/*
 * Supplies the password update screen's presenter under its MVP interface type. get() pulls a
 * PasswordUpdatePresenter from the injected Provider, passes it through
 * ActivityModule.providePasswordUpdatePresenter, and checks the result for null before returning
 * it.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.update.password.PasswordUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateMvpView;
import nortaren.com.ui.activity.user.update.password.PasswordUpdatePresenter;

/**
 * Keeps no presenter of its own, so each get() repeats the provider lookup and the module call.
 */
public final class ActivityModule_ProvidePasswordUpdatePresenterFactory
    implements Factory<PasswordUpdateMvpPresenter<PasswordUpdateMvpView>> {
  private final ActivityModule module;

  /**
   * Provides the concrete presenter that the module method receives as its single argument.
   */
  private final Provider<PasswordUpdatePresenter<PasswordUpdateMvpView>> presenterProvider;

  public ActivityModule_ProvidePasswordUpdatePresenterFactory(
      ActivityModule module,
      Provider<PasswordUpdatePresenter<PasswordUpdateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PasswordUpdateMvpPresenter<PasswordUpdateMvpView> get() {
    // The provider lookup runs first, so any failure there surfaces before the module runs. A null
    // returned by the module raises a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        module.providePasswordUpdatePresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvidePasswordUpdatePresenterFactory create(
      ActivityModule module,
      Provider<PasswordUpdatePresenter<PasswordUpdateMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePasswordUpdatePresenterFactory(module, presenterProvider);
  }

  /**
   * Static entry with the same null check, for code that already holds a PasswordUpdatePresenter
   * and has no Provider.
   */
  public static PasswordUpdateMvpPresenter<PasswordUpdateMvpView> providePasswordUpdatePresenter(
      ActivityModule instance,
      PasswordUpdatePresenter<PasswordUpdateMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePasswordUpdatePresenter(presenter));
  }
}
