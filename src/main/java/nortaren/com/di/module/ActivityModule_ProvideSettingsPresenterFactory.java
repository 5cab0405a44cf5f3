/*
 * Provides the settings presenter interface through Dagger by feeding a SettingsPresenter from
 * presenterProvider into ActivityModule.provideSettingsPresenter on every get() call. Construction
 * only stores the module and provider; no presenter is requested until get() runs.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.drawer.setting.SettingsMvpPresenter;
import nortaren.com.ui.activity.drawer.setting.SettingsMvpView;
import nortaren.com.ui.activity.drawer.setting.SettingsPresenter;

public final class ActivityModule_ProvideSettingsPresenterFactory implements Factory<SettingsMvpPresenter<SettingsMvpView>> {
  private final ActivityModule module;

  /**
   * Asked once per get() call; this class keeps no presenter of its own.
   */
  private final Provider<SettingsPresenter<SettingsMvpView>> presenterProvider;

  public ActivityModule_ProvideSettingsPresenterFactory(ActivityModule module,
      Provider<SettingsPresenter<SettingsMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingsMvpPresenter<SettingsMvpView> get() {
    return provideSettingsPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideSettingsPresenterFactory create(ActivityModule module,
      Provider<SettingsPresenter<SettingsMvpView>> presenterProvider) {
    return new ActivityModule_ProvideSettingsPresenterFactory(module, presenterProvider);
  }

  public static SettingsMvpPresenter<SettingsMvpView> provideSettingsPresenter(ActivityModule instance,
      SettingsPresenter<SettingsMvpView> presenter) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get() never
    // receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(presenter));
  }
}
