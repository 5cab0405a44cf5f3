package nortaren.com.ui.activity.splash;

import androidx.appcompat.app.AppCompatDelegate;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Decides the first screen from the stored login state. A logged-out device without a session
 * first gets an anonymous one (device info in, tokens and secret key stored), which the register
 * and login calls need.
 */
public class SplashPresenter<V extends SplashMvpView> extends BasePresenter<V>
        implements SplashMvpPresenter<V> {

    @Inject
    public SplashPresenter(DataManager dataManager,
                           SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The theme the user chose is applied before the first real screen opens.
        AppCompatDelegate.setDefaultNightMode(getDataManager().isDarkMode()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        decideNextActivity();
    }

    private void decideNextActivity() {
        if (getDataManager().getCurrentUserLoggedInMode() != DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType()) {
            getMvpView().openMainActivity();
            return;
        }

        String accessToken = getDataManager().getCurrentAccessToken();
        if (accessToken != null && !accessToken.isEmpty()) {
            getMvpView().openRegisterActivity();
            return;
        }

        // The register screen opens whatever the answer: without a session its calls get a 401,
        // and the refresh path creates one then.
        getCompositeDisposable().add(getDataManager()
                .doCreateAccessTokenApiCall(toJSONString())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus() != null && response.getStatus().getIsSuccess()
                            && response.getData() != null) {
                        getDataManager().updateAuthToken(response.getData().getAccessToken(),
                                response.getData().getIat(),
                                response.getData().getExp(),
                                response.getData().getRefreshToken(),
                                response.getData().getSecretKey(),
                                response.getData().getAnonymousUserID());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().openRegisterActivity();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().openRegisterActivity();
                }));
    }
}
