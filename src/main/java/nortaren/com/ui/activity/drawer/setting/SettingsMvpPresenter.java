package nortaren.com.ui.activity.drawer.setting;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the notification settings screen makes on its presenter: the stored switch states, saving
 * them, and a test notification.
 */
public interface SettingsMvpPresenter<V extends SettingsMvpView> extends BaseMvpPresenter<V> {

    /**
     * Asks the server to send a test notification to this device.
     */
    void notificationTestRequest();

    /**
     * Stores the seven switches, 1 = on, 0 = off.
     */
    void saveNotificationSettings(int mSettingVoice, int mSettingVibration, int mSettingVisitors,
                                  int mSettingKisses, int mSettingFriendship, int mSettingMessages,
                                  int mSettingLoveGame);

    boolean isSettingsVoice();

    boolean isSettingsVibration();

    boolean isSettingsVisitors();

    boolean isSettingsKisses();

    boolean isSettingsFriendship();

    boolean isSettingsMessages();

    boolean isSettingsLoveGame();
}
