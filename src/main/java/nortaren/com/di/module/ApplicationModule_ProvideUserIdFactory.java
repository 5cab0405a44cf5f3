package nortaren.com.di.module;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

import nortaren.com.data.prefs.PreferencesHelper;

/**
 * Reads the stored user id through the PreferencesHelper on every get(). The value may be
 * null (nothing stored yet) and is passed on unchecked.
 */
public final class ApplicationModule_ProvideUserIdFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideUserIdFactory(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  @Nullable
  public String get() {
    return provideUserId(module, preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideUserIdFactory create(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideUserIdFactory(module, preferencesHelperProvider);
  }

  @Nullable
  public static String provideUserId(ApplicationModule instance, PreferencesHelper preferencesHelper) {
    return instance.provideUserId(preferencesHelper);
  }
}
