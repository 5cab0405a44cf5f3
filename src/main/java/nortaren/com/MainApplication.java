package nortaren.com;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

import nortaren.com.data.DataManager;
import nortaren.com.di.component.ApplicationComponent;
import nortaren.com.di.component.DaggerApplicationComponent;
import nortaren.com.di.module.ApplicationModule;
import nortaren.com.service.external.analytics.CapiDeviceData;
import nortaren.com.service.external.analytics.ConsentManager;
import nortaren.com.service.external.onesignal.NotificationOpenedHandler;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.service.internal.billing.PurchaseRetryManager;
import nortaren.com.utils.DeviceAndSystemInfoUtils;

/**
 * The application: builds the application-wide graph when the process starts and keeps the
 * application context for code that has no context of its own.
 */
public class MainApplication extends Application {

    private static Context sContext;

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        // Later callers ask for the device info with a null context, so it is set up here first.
        DeviceAndSystemInfoUtils.getInstance(this);

        DataManager dataManager = mApplicationComponent.getDataManager();
        // The shared coin balance starts from the stored one.
        CoinBalanceManager.init(dataManager);
        // Purchases that could not be reported yet are sent again from here on.
        PurchaseRetryManager.getInstance().init(this, dataManager);
        PurchaseRetryManager.getInstance().start();
        ConsentManager.applyStartupConsent(this);
        CapiDeviceData.init(this);

        // Push notifications: a tapped push is routed by NotificationOpenedHandler; an arriving one
        // is shown by NotificationReceivedHandler, which the manifest names to OneSignal.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
        OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler(this));
    }

    /**
     * The application context; null before onCreate.
     */
    public static Context getContext() {
        return sContext;
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
