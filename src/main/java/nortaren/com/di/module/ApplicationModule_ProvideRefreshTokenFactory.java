/*
 * Each get() pulls a PreferencesHelper from its provider and passes it, with the stored module, to
 * the static provideRefreshToken, which delegates to ApplicationModule. create() and the
 * constructor only store these two dependencies, so no call order is needed.
 */
package nortaren.com.di.module;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

import nortaren.com.data.prefs.PreferencesHelper;

/**
 * Reads the stored refresh token through the PreferencesHelper on every get(). The value may be
 * null (nothing stored yet) and is passed on unchecked.
 */
public final class ApplicationModule_ProvideRefreshTokenFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideRefreshTokenFactory(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  @Nullable
  public String get() {
    // The helper is fetched on each call and the factory keeps no token, so a token stored later
    // is seen by the next get().
    return provideRefreshToken(module, preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideRefreshTokenFactory create(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideRefreshTokenFactory(module, preferencesHelperProvider);
  }

  /**
   * Lets callers that already hold a PreferencesHelper get the token without going through a
   * Provider.
   */
  @Nullable
  public static String provideRefreshToken(ApplicationModule instance, PreferencesHelper preferencesHelper) {
    return instance.provideRefreshToken(preferencesHelper);
  }
}
