/*
 * Builds AppDataManager on demand. The constructor and create only keep the three providers; get()
 * asks each of them for a value at that moment and passes the three values to newInstance.
 * newInstance can also be used alone with values already in hand, and it holds the only
 * constructor call.
 */
package nortaren.com.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import nortaren.com.data.network.ApiHelper;
import nortaren.com.data.prefs.PreferencesHelper;

/**
 * Dagger factory for AppDataManager. Every get() builds a new one; the component keeps it single
 * by wrapping this factory in DoubleCheck.
 */
public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppDataManager_Factory(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AppDataManager get() {
    // Providers are read in the order of AppDataManager's parameters, context first, each time
    // get() runs.
    return newInstance(contextProvider.get(), apiHelperProvider.get(), preferencesHelperProvider.get());
  }

  public static AppDataManager_Factory create(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppDataManager_Factory(contextProvider, apiHelperProvider, preferencesHelperProvider);
  }

  public static AppDataManager newInstance(Context context, ApiHelper apiHelper,
      PreferencesHelper preferencesHelper) {
    return new AppDataManager(context, apiHelper, preferencesHelper);
  }
}
