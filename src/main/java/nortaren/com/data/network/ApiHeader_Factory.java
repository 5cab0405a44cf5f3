/*
 * Turns two header providers into an ApiHeader. create() stores the providers, get() asks each one
 * for an instance, and newInstance() passes both straight to the ApiHeader constructor.
 */
package nortaren.com.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ApiHeader. Every get() builds a new holder from the two providers; the
 * component keeps one by wrapping this factory in DoubleCheck.
 */
public final class ApiHeader_Factory implements Factory<ApiHeader> {
  private final Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider;

  private final Provider<ApiHeader.ProtectedApiHeader> protectedApiHeaderProvider;

  public ApiHeader_Factory(Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider,
      Provider<ApiHeader.ProtectedApiHeader> protectedApiHeaderProvider) {
    this.publicApiHeaderProvider = publicApiHeaderProvider;
    this.protectedApiHeaderProvider = protectedApiHeaderProvider;
  }

  @Override
  public ApiHeader get() {
    // The providers are asked on every get(), the public one first, so the headers are new or
    // shared exactly as their own bindings decide.
    return newInstance(publicApiHeaderProvider.get(), protectedApiHeaderProvider.get());
  }

  public static ApiHeader_Factory create(
      Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider,
      Provider<ApiHeader.ProtectedApiHeader> protectedApiHeaderProvider) {
    return new ApiHeader_Factory(publicApiHeaderProvider, protectedApiHeaderProvider);
  }

  /**
   * Being static, this lets code that already holds both headers build an ApiHeader without any
   * providers.
   */
  public static ApiHeader newInstance(ApiHeader.PublicApiHeader publicApiHeader,
      ApiHeader.ProtectedApiHeader protectedApiHeader) {
    return new ApiHeader(publicApiHeader, protectedApiHeader);
  }
}
