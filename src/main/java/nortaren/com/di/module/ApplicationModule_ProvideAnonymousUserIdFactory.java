/*
 * Supplies the anonymous user id, one of the four stored session values ApplicationModule feeds
 * into the singleton ProtectedApiHeader. Each get() first obtains a PreferencesHelper and then
 * lets the module read the id from it, so the provider is always asked before the module.
 */
package nortaren.com.di.module;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

import nortaren.com.data.prefs.PreferencesHelper;

/**
 * Reads the stored anonymous user id through the PreferencesHelper on every get(). The value may be
 * null (nothing stored yet) and is passed on unchecked.
 */
public final class ApplicationModule_ProvideAnonymousUserIdFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideAnonymousUserIdFactory(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  @Nullable
  public String get() {
    return provideAnonymousUserId(module, preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideAnonymousUserIdFactory create(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideAnonymousUserIdFactory(module, preferencesHelperProvider);
  }

  @Nullable
  public static String provideAnonymousUserId(ApplicationModule instance, PreferencesHelper preferencesHelper) {
    return instance.provideAnonymousUserId(preferencesHelper);
  }
}
