/*
 * Feeds the access-token binding that ApplicationModule passes into the singleton
 * ProtectedApiHeader. Because that header is built once, later calls to this factory do not change
 * it; only new injections of the string see the value stored at that moment.
 */
package nortaren.com.di.module;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

import nortaren.com.data.prefs.PreferencesHelper;

/**
 * Reads the stored access token through the PreferencesHelper on every get(). The value may be
 * null (nothing stored yet) and is passed on unchecked.
 */
public final class ApplicationModule_ProvideAccessTokenFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideAccessTokenFactory(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  @Nullable
  public String get() {
    // No checkNotNullFromProvides wraps this call, as in the checked factories, because the module
    // method is marked @Nullable; a token that was never stored reaches the caller as null.
    return provideAccessToken(module, preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideAccessTokenFactory create(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideAccessTokenFactory(module, preferencesHelperProvider);
  }

  @Nullable
  public static String provideAccessToken(ApplicationModule instance, PreferencesHelper preferencesHelper) {
    return instance.provideAccessToken(preferencesHelper);
  }
}
