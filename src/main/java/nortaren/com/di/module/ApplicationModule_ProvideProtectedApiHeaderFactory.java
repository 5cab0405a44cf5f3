/*
 * Builds the ProtectedApiHeader for injection from four string values, each pulled from its own
 * provider: access token, refresh token, user id and anonymous user id. get() reads all four
 * providers and passes them, in that order, to ApplicationModule.provideProtectedApiHeader. Its
 * result is returned after a null check. The strings are read fresh on every get() call, so a
 * later call can see different values if the providers change what they return.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.data.network.ApiHeader.ProtectedApiHeader;

public final class ApplicationModule_ProvideProtectedApiHeaderFactory implements Factory<ProtectedApiHeader> {
  private final ApplicationModule module;

  private final Provider<String> accessTokenProvider;

  private final Provider<String> refreshTokenProvider;

  private final Provider<String> userIdProvider;

  private final Provider<String> anonymousUserIDProvider;

  public ApplicationModule_ProvideProtectedApiHeaderFactory(ApplicationModule module,
      Provider<String> accessTokenProvider, Provider<String> refreshTokenProvider,
      Provider<String> userIdProvider, Provider<String> anonymousUserIDProvider) {
    this.module = module;
    this.accessTokenProvider = accessTokenProvider;
    this.refreshTokenProvider = refreshTokenProvider;
    this.userIdProvider = userIdProvider;
    this.anonymousUserIDProvider = anonymousUserIDProvider;
  }

  @Override
  public ProtectedApiHeader get() {
    // Argument order matters: all four are String, so swapping two providers would still compile
    // but would pass the wrong value to the module.
    return provideProtectedApiHeader(module, accessTokenProvider.get(), refreshTokenProvider.get(), userIdProvider.get(), anonymousUserIDProvider.get());
  }

  public static ApplicationModule_ProvideProtectedApiHeaderFactory create(
      ApplicationModule module, Provider<String> accessTokenProvider,
      Provider<String> refreshTokenProvider, Provider<String> userIdProvider,
      Provider<String> anonymousUserIDProvider) {
    return new ApplicationModule_ProvideProtectedApiHeaderFactory(module, accessTokenProvider, refreshTokenProvider, userIdProvider, anonymousUserIDProvider);
  }

  public static ProtectedApiHeader provideProtectedApiHeader(ApplicationModule instance,
      String accessToken, String refreshToken, String userId, String anonymousUserID) {
    return Preconditions.checkNotNullFromProvides(instance.provideProtectedApiHeader(accessToken, refreshToken, userId, anonymousUserID));
  }
}
