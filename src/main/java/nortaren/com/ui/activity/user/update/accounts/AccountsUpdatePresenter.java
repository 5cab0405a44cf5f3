/*
 * Drives the social-accounts edit screen. onHandleLoad passes the locally stored accounts string
 * to the view. onHandleSave joins the Facebook and Instagram entries with '&', sends them to the
 * server, and stores the joined string locally only when the response status reports success.
 * toJSONString encrypts a fixed section name and the joined value into the request body. The
 * request is subscribed on the io scheduler, its result is handled on the ui scheduler, and the
 * subscription is held in the shared CompositeDisposable.
 */
package nortaren.com.ui.activity.user.update.accounts;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

public class AccountsUpdatePresenter<V extends AccountsUpdateMvpView> extends BasePresenter<V>
        implements AccountsUpdateMvpPresenter<V> {
    @Inject
    public AccountsUpdatePresenter(DataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    //Load the current social accounts into the view
    @Override
    public void onHandleLoad() {
        getMvpView().onLoadData(getDataManager().getCurrentSocialAccounts());

    }

    // Send social accounts to server, joined with '&', and report the result
    @Override
    public void onHandleSave(String facebookAccount, String InstagramAccount) {
        getMvpView().showLoading();
        getMvpView().hideKeyboard();
        // For example "fb.user" and "ig.user" become "fb.user&ig.user"; the entries are not
        // escaped, so an '&' typed into either one stays in the joined string.
        final String concatAccounts = facebookAccount + "&" + InstagramAccount;

        getCompositeDisposable().add(getDataManager()
                .doProfileItemUpdateApiCall(toJSONString(concatAccounts))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()){
                        // The exact joined string that was sent is stored, so onHandleLoad later
                        // returns it in the same '&'-joined form.
                        getDataManager().setCurrentSocialAccounts(concatAccounts);
                        getMvpView().showMessage(R.string.update_successful);

                    }else {
                        handleApiError("doSetUpdateAccountsApiCall",response.getStatus());
                    }

                    // Guard before hideLoading because the view may detach while the request is in
                    // flight.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    handleApiCrash("doSetUpdateAccountsApiCall",throwable.getMessage());
                }));



    }

    /**
     * Result has keys "subview" holding the encrypted literal "accounts" and "accounts" holding
     * the encrypted joined value. On a JSONException the trace is printed and the partly filled
     * object is still returned.
     */
    public String toJSONString(String concatAccounts) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("subview",getAesEncryptValue("accounts"));
            jsonObject.put("accounts", getAesEncryptValue(concatAccounts));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObject.toString();

    }
}
