package nortaren.com.di.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import nortaren.com.data.AppDataManager;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.ApiHeader.ProtectedApiHeader;
import nortaren.com.data.network.ApiHelper;
import nortaren.com.data.network.AppApiHelper;
import nortaren.com.data.prefs.AppPreferencesHelper;
import nortaren.com.data.prefs.PreferencesHelper;
import nortaren.com.di.AccessTokenInfo;
import nortaren.com.di.AnonymousUserIdInfo;
import nortaren.com.di.ApplicationContext;
import nortaren.com.di.PreferenceInfo;
import nortaren.com.di.RefreshTokenInfo;
import nortaren.com.di.SecretKeyInfo;
import nortaren.com.di.UserIdInfo;
import nortaren.com.utils.AppConstants;

/**
 * Application-wide bindings: the application context, the preference file, the data layer and the
 * protected API header built from the stored session.
 */
@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @PreferenceInfo
    String providePreferenceName() {
        return AppConstants.PREF_NAME;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(AppDataManager appDataManager) {
        return appDataManager;
    }

    @Provides
    @Singleton
    ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }

    /**
     * The stored access token; null before the first token is issued.
     */
    @Provides
    @Nullable
    @AccessTokenInfo
    String provideAccessToken(PreferencesHelper preferencesHelper) {
        return preferencesHelper.getCurrentAccessToken();
    }

    @Provides
    @Nullable
    @RefreshTokenInfo
    String provideRefreshToken(PreferencesHelper preferencesHelper) {
        return preferencesHelper.getCurrentRefreshToken();
    }

    @Provides
    @Nullable
    @UserIdInfo
    String provideUserId(PreferencesHelper preferencesHelper) {
        return preferencesHelper.getCurrentUserId();
    }

    @Provides
    @Nullable
    @AnonymousUserIdInfo
    String provideAnonymousUserId(PreferencesHelper preferencesHelper) {
        return preferencesHelper.getCurrentAnonymousUserId();
    }

    /**
     * The stored AES secret key, read straight from the preference file; "" before one is issued.
     */
    @Provides
    @SecretKeyInfo
    String provideSecretKey() {
        return mApplication.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE)
                .getString(AppPreferencesHelper.PREF_KEY_SECRET_KEY, "");
    }

    /**
     * One header for the whole app, starting from the stored session; AppDataManager updates it
     * on login, token refresh and logout.
     */
    @Provides
    @Singleton
    ProtectedApiHeader provideProtectedApiHeader(@AccessTokenInfo @Nullable String accessToken,
                                                 @RefreshTokenInfo @Nullable String refreshToken,
                                                 @UserIdInfo @Nullable String userId,
                                                 @AnonymousUserIdInfo @Nullable String anonymousUserID) {
        return new ProtectedApiHeader(accessToken, refreshToken, userId, anonymousUserID);
    }
}
