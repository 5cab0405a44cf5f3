/*
 * Shows seven notification switches, fills each from the presenter's stored on/off value, and
 * saves all seven together whenever any one of them is toggled. In onCreate the layout is set, the
 * presenter is injected and the views are bound before the presenter is attached, and setUp reads
 * every stored value before it registers any change listener. A test button asks the presenter to
 * send a test notification, and that request is sent again when the base activity reports
 * successful authorization for the same endpoint name. onDestroy detaches the presenter before the
 * base teardown runs.
 */
package nortaren.com.ui.activity.drawer.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;

public class SettingsActivity extends BaseActivity implements SettingsMvpView {

    @Inject
    SettingsMvpPresenter<SettingsMvpView> mPresenter;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.settingVoice)
    SwitchCompat settingVoice;

    @BindView(R.id.settingVibration)
    SwitchCompat settingVibration;

    @BindView(R.id.settingVisitors)
    SwitchCompat settingVisitors;

    @BindView(R.id.settingKisses)
    SwitchCompat settingKisses;

    @BindView(R.id.settingFriendship)
    SwitchCompat settingFriendship;

    @BindView(R.id.settingMessages)
    SwitchCompat settingMessages;

    @BindView(R.id.settingLoveGame)
    SwitchCompat settingLoveGame;

    @BindView(R.id.test_notification)
    MaterialButton test_notification;

    /**
     * No extras are put on the intent, because the screen takes every value it shows from the
     * presenter.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        hideSystemUI();
        getActivityComponent().inject(this);
        // Binding has to come after setContentView, because the view lookups search the window's
        // decor view; the returned unbinder is handed to the base activity.
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        // Attach the view before setUp(), because setUp() reads every switch state through the
        // presenter. On attach the presenter also calls onPresenterAttached() on this view.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-down exit as the toolbar close button, so both ways out look alike.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {
        settingVoice.setChecked(mPresenter.isSettingsVoice());
        settingVibration.setChecked(mPresenter.isSettingsVibration());
        settingVisitors.setChecked(mPresenter.isSettingsVisitors());
        settingKisses.setChecked(mPresenter.isSettingsKisses());
        settingFriendship.setChecked(mPresenter.isSettingsFriendship());
        settingMessages.setChecked(mPresenter.isSettingsMessages());
        settingLoveGame.setChecked(mPresenter.isSettingsLoveGame());

        toolbarCloseButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });
        test_notification.setOnClickListener(v -> mPresenter.notificationTestRequest());

        // Listeners are registered only after the setChecked calls above, so loading the stored
        // values does not save them back or show the update message; any toggle saves the full
        // set, not just the switch that changed.
        settingVoice.setOnCheckedChangeListener((buttonView, isChecked) -> onHandleSaveNotificationSettings());
        settingVibration.setOnCheckedChangeListener((buttonView, isChecked) -> onHandleSaveNotificationSettings());
        settingVisitors.setOnCheckedChangeListener((buttonView, isChecked) -> onHandleSaveNotificationSettings());
        settingKisses.setOnCheckedChangeListener((buttonView, isChecked) -> onHandleSaveNotificationSettings());
        settingFriendship.setOnCheckedChangeListener((buttonView, isChecked) -> onHandleSaveNotificationSettings());
        settingMessages.setOnCheckedChangeListener((buttonView, isChecked) -> onHandleSaveNotificationSettings());
        settingLoveGame.setOnCheckedChangeListener((buttonView, isChecked) -> onHandleSaveNotificationSettings());
    }

    /**
     * Each switch becomes 1 when checked and 0 when not, in a fixed order; for example, with only
     * voice and messages on, the presenter receives 1, 0, 0, 0, 0, 1, 0.
     */
    private void onHandleSaveNotificationSettings() {
        int mSettingVoice = settingVoice.isChecked() ? 1 : 0;
        int mSettingVibration = settingVibration.isChecked() ? 1 : 0;
        int mSettingVisitors = settingVisitors.isChecked() ? 1 : 0;
        int mSettingKisses = settingKisses.isChecked() ? 1 : 0;
        int mSettingFriendship = settingFriendship.isChecked() ? 1 : 0;
        int mSettingMessages = settingMessages.isChecked() ? 1 : 0;
        int mSettingLoveGame = settingLoveGame.isChecked() ? 1 : 0;
        mPresenter.saveNotificationSettings(mSettingVoice, mSettingVibration, mSettingVisitors, mSettingKisses, mSettingFriendship, mSettingMessages, mSettingLoveGame);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy lets the presenter drop its view reference while the
        // activity is still intact.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        // The literal must match the call name the presenter passes to its error handling, so that
        // the test request is repeated only after an authorization for that call.
        if (callEndPoint.equals("doSetTestNotificationApiCall")) {
            mPresenter.notificationTestRequest();
        }
    }

    @Override
    public void onPresenterAttached() {

    }
}
