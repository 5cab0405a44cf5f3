package nortaren.com.data.network;

import dagger.internal.Factory;

/**
 * Dagger factory for ApiHeader.PublicApiHeader, which needs nothing: one shared factory instance
 * builds a new header on every get().
 */
public final class ApiHeader_PublicApiHeader_Factory implements Factory<ApiHeader.PublicApiHeader> {
  @Override
  public ApiHeader.PublicApiHeader get() {
    return newInstance();
  }

  public static ApiHeader_PublicApiHeader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiHeader.PublicApiHeader newInstance() {
    return new ApiHeader.PublicApiHeader();
  }

  private static final class InstanceHolder {
    private static final ApiHeader_PublicApiHeader_Factory INSTANCE = new ApiHeader_PublicApiHeader_Factory();
  }
}
