/*
 * Binds the PreferencesHelper interface to AppPreferencesHelper. The helper it yields is what the
 * access-token, refresh-token, user-id and anonymous-id bindings in ApplicationModule read from,
 * so those session values reach the rest of the app through this binding. get() asks the provider
 * first, then the module, and keeps nothing between calls.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.data.prefs.AppPreferencesHelper;
import nortaren.com.data.prefs.PreferencesHelper;

/**
 * Supplies the PreferencesHelper binding: the AppPreferencesHelper from the provider, passed
 * through the module.
 */
public final class ApplicationModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final ApplicationModule module;

  private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  public ApplicationModule_ProvidePreferencesHelperFactory(ApplicationModule module,
      Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    this.module = module;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
  }

  @Override
  public PreferencesHelper get() {
    return providePreferencesHelper(module, appPreferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvidePreferencesHelperFactory create(ApplicationModule module,
      Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    return new ApplicationModule_ProvidePreferencesHelperFactory(module, appPreferencesHelperProvider);
  }

  public static PreferencesHelper providePreferencesHelper(ApplicationModule instance, AppPreferencesHelper appPreferencesHelper) {
    // The module returns its argument as is, and checkNotNullFromProvides throws if that is null,
    // so a missing helper stops here before any of the session-value bindings try to read from it.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesHelper(appPreferencesHelper));
  }
}
