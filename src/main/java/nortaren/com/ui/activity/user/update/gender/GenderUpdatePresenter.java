/*
 * Runs the gender edit screen: onHandleLoad shows the locally stored gender, and onHandleSave
 * sends the chosen gender to the profile update API. The stored gender is written locally only
 * when the response reports success. The request runs on the io scheduler, its result is delivered
 * on the ui scheduler, and the subscription is kept in the shared CompositeDisposable. The loading
 * indicator is shown before the call and hidden afterwards, but only if the view is still
 * attached.
 */
package nortaren.com.ui.activity.user.update.gender;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

public class GenderUpdatePresenter<V extends GenderUpdateMvpView> extends BasePresenter<V>
    implements GenderUpdateMvpPresenter<V> {

  @Inject
  public GenderUpdatePresenter(DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
  }

  @Override
  public void onHandleLoad() {
    getMvpView().onLoadData(getDataManager().getCurrentGender());
  }

  @Override
  public void onHandleSave(DataManager.Gender gender) {

    getMvpView().hideKeyboard();
    getMvpView().showLoading();
    // The request body is built from gender.getType(), so the server receives the type string
    // rather than the Gender object.
    getCompositeDisposable().add(
        getDataManager().doProfileItemUpdateApiCall(toJSONString(gender.getType()))
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(response -> {

          // if api call successful
          if (response.getStatus().getIsSuccess()) {

            // update current gender
            getDataManager().setCurrentGender(gender);

            // show update successful message
            getMvpView().showMessage(R.string.update_successful);
          } else {
            // handle status false api error
            handleApiError("doProfileUpdateApiCall", response.getStatus());
          }

          if (!isViewAttached()) {
            return;
          }
          getMvpView().hideLoading();

        }, e -> {
          // A detached view also skips handleApiCrash, so a transport error that arrives after
          // leaving the screen is dropped silently.
          if (!isViewAttached()) {
            return;
          }
          getMvpView().hideLoading();
          // handle crash error api error
          handleApiCrash("doProfileUpdateApiCall", e.getMessage());
        })
    );
  }

  // get json string of profile update data
  public String toJSONString(String gender) {
    // Both the field name under "subview" and the value under "gender" pass through
    // getAesEncryptValue. If a put throws, the exception is only printed and the object built so
    // far is returned, for example with only the subview entry.
    JSONObject requestObject = new JSONObject();
    try {
      requestObject.put("subview", getAesEncryptValue("gender"));
      requestObject.put("gender", getAesEncryptValue(gender));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return requestObject.toString();
  }

}
