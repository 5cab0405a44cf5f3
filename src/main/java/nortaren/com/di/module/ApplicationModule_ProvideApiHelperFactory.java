/*
 * Binds the ApiHelper interface to the AppApiHelper implementation. get() takes an AppApiHelper
 * from the provider and returns it through the module, which hands back that same object. The
 * module method is marked @Singleton, yet this factory keeps no instance, so each get() reaches
 * the provider again.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.data.network.ApiHelper;
import nortaren.com.data.network.AppApiHelper;

/**
 * Supplies the ApiHelper binding: the AppApiHelper from the provider, passed through the module.
 */
public final class ApplicationModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final ApplicationModule module;

  private final Provider<AppApiHelper> appApiHelperProvider;

  public ApplicationModule_ProvideApiHelperFactory(ApplicationModule module,
      Provider<AppApiHelper> appApiHelperProvider) {
    this.module = module;
    this.appApiHelperProvider = appApiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    return provideApiHelper(module, appApiHelperProvider.get());
  }

  public static ApplicationModule_ProvideApiHelperFactory create(ApplicationModule module,
      Provider<AppApiHelper> appApiHelperProvider) {
    return new ApplicationModule_ProvideApiHelperFactory(module, appApiHelperProvider);
  }

  public static ApiHelper provideApiHelper(ApplicationModule instance, AppApiHelper appApiHelper) {
    // checkNotNullFromProvides throws if the module returns null, so a missing implementation
    // fails at this step rather than later where ApiHelper is used.
    return Preconditions.checkNotNullFromProvides(instance.provideApiHelper(appApiHelper));
  }
}
