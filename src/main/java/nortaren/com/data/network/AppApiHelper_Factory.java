package nortaren.com.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppApiHelper. Every get() builds a new helper around the provided header;
 * the component keeps one by wrapping this factory in DoubleCheck.
 */
public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  public AppApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
  }

  @Override
  public AppApiHelper get() {
    return newInstance(apiHeaderProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider) {
    return new AppApiHelper_Factory(apiHeaderProvider);
  }

  public static AppApiHelper newInstance(ApiHeader apiHeader) {
    return new AppApiHelper(apiHeader);
  }
}
