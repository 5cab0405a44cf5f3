/*
 * Supplies the help screen's presenter to Dagger under its MVP interface type: get() pulls a
 * HelpPresenter from the injected Provider, passes it to ActivityModule.provideHelpPresenter, and
 * rejects a null result.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.drawer.help.HelpMvpPresenter;
import nortaren.com.ui.activity.drawer.help.HelpMvpView;
import nortaren.com.ui.activity.drawer.help.HelpPresenter;

/**
 * Holds no presenter of its own, so every get() asks the provider and then the module again.
 */
public final class ActivityModule_ProvideHelpPresenterFactory implements Factory<HelpMvpPresenter<HelpMvpView>> {
  private final ActivityModule module;

  private final Provider<HelpPresenter<HelpMvpView>> presenterProvider;

  public ActivityModule_ProvideHelpPresenterFactory(
      ActivityModule module, Provider<HelpPresenter<HelpMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HelpMvpPresenter<HelpMvpView> get() {
    // The provider is resolved before the module method runs. checkNotNullFromProvides throws a
    // NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(
        module.provideHelpPresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideHelpPresenterFactory create(
      ActivityModule module, Provider<HelpPresenter<HelpMvpView>> presenterProvider) {
    return new ActivityModule_ProvideHelpPresenterFactory(module, presenterProvider);
  }

  /**
   * Makes the same module call with the same null check, for callers that already hold a
   * HelpPresenter and need no Provider.
   */
  public static HelpMvpPresenter<HelpMvpView> provideHelpPresenter(
      ActivityModule instance, HelpPresenter<HelpMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideHelpPresenter(presenter));
  }
}
