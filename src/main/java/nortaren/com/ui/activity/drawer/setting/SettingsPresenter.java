/*
 * Presenter for the notification settings screen. It reads and writes seven notification flags
 * through the data manager, where each flag is stored as an int and only 1 counts as on. A test
 * request goes out on the IO scheduler, and its result is handled on the UI scheduler with a
 * loading indicator around it. Errors are passed on with a fixed call name that the activity
 * matches to repeat the request.
 */
package nortaren.com.ui.activity.drawer.setting;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

public class SettingsPresenter<V extends SettingsMvpView> extends BasePresenter<V> implements SettingsMvpPresenter<V> {

    @Inject
    public SettingsPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }


    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Calls back into the view as soon as the base attach has stored it, so the view is
        // notified on every attach.
        getMvpView().onPresenterAttached();
    }

    @Override
    public void notificationTestRequest() {
        getMvpView().showLoading();
        // The same name goes to both error handlers, and the activity compares against it in
        // authorizationSuccessful.
        final String callFunctionName = "doSetTestNotificationApiCall";
        // The request subscribes on the IO scheduler and delivers its result on the UI scheduler,
        // and the subscription is added to the base presenter's composite disposable.
        getCompositeDisposable().add(getDataManager().doSetTestNotificationApiCall().subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A successful status shows the confirmation; any other status is passed with
                    // the call name to the shared API error handling.
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().showMessage(R.string.test_notification_successful);
                    } else {
                        handleApiError(callFunctionName, response.getStatus());
                    }
                    // hideLoading is skipped when the view is no longer attached by the time the
                    // result arrives.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    // Only the throwable's message is passed on, together with the call name.
                    handleApiCrash(callFunctionName, throwable.getMessage());
                }));
    }

    @Override
    public void saveNotificationSettings(int mSettingVoice, int mSettingVibration, int mSettingVisitors, int mSettingKisses, int mSettingFriendship, int mSettingMessages, int mSettingLoveGame) {
        // Each value is stored exactly as given; the activity passes only 0 or 1.
        getDataManager().setCurrentNotificationSettingsSound(mSettingVoice);
        getDataManager().setCurrentNotificationSettingsVibration(mSettingVibration);
        getDataManager().setCurrentNotificationSettingsVisitors(mSettingVisitors);
        getDataManager().setCurrentNotificationSettingsKisses(mSettingKisses);
        getDataManager().setCurrentNotificationSettingsFriendship(mSettingFriendship);
        getDataManager().setCurrentNotificationSettingsMessages(mSettingMessages);
        getDataManager().setCurrentNotificationSettingsLoveGame(mSettingLoveGame);

        // The confirmation runs after every save, so each single switch toggle shows it once.
        getMvpView().showMessage(R.string.update_successful);
    }

    @Override
    public boolean isSettingsVoice() {
        // Only an exact stored 1 counts as on; 0 or any other number reads as off.
        return getDataManager().getCurrentNotificationSettingsSound() == 1;
    }

    @Override
    public boolean isSettingsVibration() {
        return getDataManager().getCurrentNotificationSettingsVibration() == 1;
    }

    @Override
    public boolean isSettingsVisitors() {
        return getDataManager().getCurrentNotificationSettingsVisitors() == 1;
    }

    @Override
    public boolean isSettingsKisses() {
        return getDataManager().getCurrentNotificationSettingsKisses() == 1;
    }

    @Override
    public boolean isSettingsFriendship() {
        return getDataManager().getCurrentNotificationSettingsFriendship() == 1;
    }

    @Override
    public boolean isSettingsMessages() {
        return getDataManager().getCurrentNotificationSettingsMessages() == 1;
    }

    @Override
    public boolean isSettingsLoveGame() {
        return getDataManager().getCurrentNotificationSettingsLoveGame() == 1;
    }
}
