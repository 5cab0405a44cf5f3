/*
 * Adapts the module's birthday-update presenter method to a Factory. get obtains the concrete
 * BirthdayUpdatePresenter from the provider, then the static method asks the module for the
 * interface-typed result and null-checks it before it is returned.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateMvpView;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdatePresenter;

/**
 * Supplies the BirthdayUpdateMvpPresenter binding by passing the provider's
 * BirthdayUpdatePresenter through the module's provideBirthdayUpdatePresenter, so the screen
 * depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideBirthdayUpdatePresenterFactory implements Factory<BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView>> {
  private final ActivityModule module;

  /**
   * Left unresolved until get, so the presenter is requested only when something is actually
   * injected.
   */
  private final Provider<BirthdayUpdatePresenter<BirthdayUpdateMvpView>> presenterProvider;

  public ActivityModule_ProvideBirthdayUpdatePresenterFactory(
      ActivityModule module, Provider<BirthdayUpdatePresenter<BirthdayUpdateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView> get() {
    // Each call asks the provider again and reruns the module method; nothing is stored between
    // calls.
    return provideBirthdayUpdatePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideBirthdayUpdatePresenterFactory create(
      ActivityModule module, Provider<BirthdayUpdatePresenter<BirthdayUpdateMvpView>> presenterProvider) {
    return new ActivityModule_ProvideBirthdayUpdatePresenterFactory(module, presenterProvider);
  }

  /**
   * Static so a caller with the module and a presenter already in hand gets the same checked
   * result without a factory instance.
   */
  public static BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView> provideBirthdayUpdatePresenter(
      ActivityModule instance, BirthdayUpdatePresenter<BirthdayUpdateMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBirthdayUpdatePresenter(presenter));
  }
}
