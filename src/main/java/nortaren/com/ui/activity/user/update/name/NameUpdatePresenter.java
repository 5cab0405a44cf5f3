package nortaren.com.ui.activity.user.update.name;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Shows the stored user name on load, checks an edited name and sends it to the profile update
 * API.
 */
public class NameUpdatePresenter<V extends NameUpdateMvpView> extends BasePresenter<V>
    implements NameUpdateMvpPresenter<V> {

  @Inject
  public NameUpdatePresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    super(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
  }

  @Override
  public void onHandleLoad() {
    getMvpView().onLoadData(getDataManager().getCurrentUserName());
  }

  @Override
  public void onHandleSave(String userName) {

    // hide keyboard
    getMvpView().hideKeyboard();

    // Null and empty names are caught before the length rule, so they get the empty-name message
    // instead of the short-name one.
    if (userName == null || userName.isEmpty()) {
      // if input field is empty then display a error while trying to update username
      getMvpView().onError(R.string.empty_user_name);
      return;
    }

    // One or two characters are refused: "ab" stops here, while "abc" goes on to the request.
    if (userName.length() < 3) {
      // if input field is less then 3 then display a error while trying to update username
      getMvpView().onError(R.string.short_user_name);
      return;
    }

    // display loading indicator
    getMvpView().showLoading();
    // The name is stored locally only after the API reports success, so a refused or failed
    // request leaves the stored name unchanged.
    getCompositeDisposable().add(
          getDataManager().doProfileItemUpdateApiCall(toJSONString(userName))
          .subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(response -> {


            // api returned success
            if (response.getStatus().getIsSuccess()) {

              // update current user name
              getDataManager().setCurrentUserName(userName);

              // display success message
              getMvpView().showMessage(R.string.update_successful);
            } else {
              // handle status false api error
              handleApiError("doProfileUpdateApiCall", response.getStatus());
            }

            // The screen may have detached during the request, so loading is only hidden while a
            // view is attached.
            if (!isViewAttached()) {
              return;
            }

            // hide loading indicator
            getMvpView().hideLoading();


          }, e -> {
            // When detached, both hiding the loader and the crash handling are skipped.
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
  public String toJSONString(String userName) {
    // Field name and value are both passed through getAesEncryptValue, under the keys "subview"
    // and "username". A JSONException leaves only the entries added before it.
    JSONObject requestObject = new JSONObject();
    try {
      requestObject.put("subview", getAesEncryptValue("username"));
      requestObject.put("username", getAesEncryptValue(userName));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return requestObject.toString();
  }
}
