package nortaren.com.di.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nortaren.com.data.AppDataManager;
import nortaren.com.data.AppDataManager_Factory;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.ApiHeader;
import nortaren.com.data.network.ApiHeader_Factory;
import nortaren.com.data.network.ApiHeader_PublicApiHeader_Factory;
import nortaren.com.data.network.ApiHelper;
import nortaren.com.data.network.AppApiHelper;
import nortaren.com.data.network.AppApiHelper_Factory;
import nortaren.com.data.prefs.AppPreferencesHelper;
import nortaren.com.data.prefs.AppPreferencesHelper_Factory;
import nortaren.com.data.prefs.PreferencesHelper;
import nortaren.com.di.module.ApplicationModule;
import nortaren.com.di.module.ApplicationModule_ProvideAccessTokenFactory;
import nortaren.com.di.module.ApplicationModule_ProvideAnonymousUserIdFactory;
import nortaren.com.di.module.ApplicationModule_ProvideApiHelperFactory;
import nortaren.com.di.module.ApplicationModule_ProvideContextFactory;
import nortaren.com.di.module.ApplicationModule_ProvideDataManagerFactory;
import nortaren.com.di.module.ApplicationModule_ProvidePreferenceNameFactory;
import nortaren.com.di.module.ApplicationModule_ProvidePreferencesHelperFactory;
import nortaren.com.di.module.ApplicationModule_ProvideProtectedApiHeaderFactory;
import nortaren.com.di.module.ApplicationModule_ProvideRefreshTokenFactory;
import nortaren.com.di.module.ApplicationModule_ProvideUserIdFactory;

/**
 * This is the entry point for the application-level graph. It is never instantiated; all work
 * happens in the nested builder and implementation.
 */
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The module is required, because it carries the application.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {}

        /**
         * A null argument throws NullPointerException at once, not at build().
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Throws IllegalStateException if the module was never given. Each call returns a new
         * component with its own singletons.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new ApplicationComponentImpl(applicationModule);
        }
    }

    /**
     * Holds the providers of the graph. Every @Singleton binding is wrapped in DoubleCheck, so
     * this instance hands out one DataManager, one ApiHelper, one PreferencesHelper and one
     * header for as long as it lives.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        private final ApplicationComponentImpl applicationComponentImpl = this;

        private Provider<Context> provideContextProvider;

        private Provider<String> providePreferenceNameProvider;

        private Provider<AppPreferencesHelper> appPreferencesHelperProvider;

        private Provider<PreferencesHelper> providePreferencesHelperProvider;

        private Provider<String> provideAccessTokenProvider;

        private Provider<String> provideRefreshTokenProvider;

        private Provider<String> provideUserIdProvider;

        private Provider<String> provideAnonymousUserIdProvider;

        private Provider<ApiHeader.ProtectedApiHeader> provideProtectedApiHeaderProvider;

        private Provider<ApiHeader> apiHeaderProvider;

        private Provider<AppApiHelper> appApiHelperProvider;

        private Provider<ApiHelper> provideApiHelperProvider;

        private Provider<AppDataManager> appDataManagerProvider;

        private Provider<DataManager> provideDataManagerProvider;

        private ApplicationComponentImpl(ApplicationModule applicationModuleParam) {
            initialize(applicationModuleParam);
        }

        /**
         * Assigns every provider, dependencies first: each factory keeps the provider objects it
         * is given here.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationModule applicationModuleParam) {
            this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
            this.providePreferenceNameProvider = ApplicationModule_ProvidePreferenceNameFactory.create(applicationModuleParam);
            this.appPreferencesHelperProvider = DoubleCheck.provider(AppPreferencesHelper_Factory.create(provideContextProvider, providePreferenceNameProvider));
            this.providePreferencesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferencesHelperFactory.create(applicationModuleParam, appPreferencesHelperProvider));
            // The four session strings are not cached: they are read from the preferences when
            // the protected header is first built, which happens once because the header is a
            // singleton.
            this.provideAccessTokenProvider = ApplicationModule_ProvideAccessTokenFactory.create(applicationModuleParam, providePreferencesHelperProvider);
            this.provideRefreshTokenProvider = ApplicationModule_ProvideRefreshTokenFactory.create(applicationModuleParam, providePreferencesHelperProvider);
            this.provideUserIdProvider = ApplicationModule_ProvideUserIdFactory.create(applicationModuleParam, providePreferencesHelperProvider);
            this.provideAnonymousUserIdProvider = ApplicationModule_ProvideAnonymousUserIdFactory.create(applicationModuleParam, providePreferencesHelperProvider);
            this.provideProtectedApiHeaderProvider = DoubleCheck.provider(ApplicationModule_ProvideProtectedApiHeaderFactory.create(applicationModuleParam, provideAccessTokenProvider, provideRefreshTokenProvider, provideUserIdProvider, provideAnonymousUserIdProvider));
            this.apiHeaderProvider = DoubleCheck.provider(ApiHeader_Factory.create(ApiHeader_PublicApiHeader_Factory.create(), provideProtectedApiHeaderProvider));
            this.appApiHelperProvider = DoubleCheck.provider(AppApiHelper_Factory.create(apiHeaderProvider));
            this.provideApiHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideApiHelperFactory.create(applicationModuleParam, appApiHelperProvider));
            this.appDataManagerProvider = DoubleCheck.provider(AppDataManager_Factory.create(provideContextProvider, provideApiHelperProvider, providePreferencesHelperProvider));
            this.provideDataManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideDataManagerFactory.create(applicationModuleParam, appDataManagerProvider));
        }

        @Override
        public DataManager getDataManager() {
            return provideDataManagerProvider.get();
        }
    }
}
