/*
 * Drives the transaction history screen: it reads the stored premium status, loads the purchase
 * history from the server and sends locally held purchases back for a restore. Both network calls
 * run on the io scheduler, deliver on the ui scheduler, show a loading indicator before starting,
 * hide it when done if a view is still attached, and register their subscription in the shared
 * CompositeDisposable. Restore payloads are built by InAppPurchasedToJSONString with every field
 * encrypted, and the three status values in the restore reply are decrypted before reaching the
 * view.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

public class TransactionHistoryPresenter<V extends TransactionHistoryMvpView>
    extends BasePresenter<V>
    implements TransactionHistoryMvpPresenter<V> {

  @Inject
  public TransactionHistoryPresenter(DataManager mDataManager,
                              SchedulerProvider mSchedulerProvider,
                              CompositeDisposable mCompositeDisposable) {
    super(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
  }

  @Override
  public void onHandlePremiumCheck() {
    // The stored int is used as an index into VerifyStatus.values(), so it must be a valid
    // ordinal; for example 0 maps to the first declared constant.
    getMvpView().isPremium(DataManager.VerifyStatus.values()[getDataManager().getCurrentPremiumStatus()]);
  }

  @Override
  public void onHandleMyPurchaseHistory(String status) {
    getMvpView().showLoading();

    getCompositeDisposable().add(getDataManager()
        .doGetMyPurchaseHistoryApiCall()
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(response -> {

              // If status is success in response then parse it or not
              if (response.getStatus().getIsSuccess()) {
                // On success the balance, subscriptions and in-app purchases are handed to the
                // view as three separate calls, in that order.
                getMvpView().onLoadBalanceData(response.getData().getBalance());
                getMvpView().onLoadSubsData(response.getData().getSubs());
                getMvpView().onLoadInAppData(response.getData().getInAppPurchase());
              } else {
                // Server error
                handleApiError("doGetMyPurchaseHistoryApiCall", response.getStatus());
              }

              if (!isViewAttached()) {
                return;
              }

              getMvpView().hideLoading();
            },
            throwable -> {
              if (!isViewAttached()) {
                return;
              }

              getMvpView().hideLoading();
              // Transport failures, as opposed to an unsuccessful status in a reply, go to
              // handleApiCrash with the throwable's message.
              handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());
            }));
  }

  @Override
  public void onRequestInAppRestore(List<PurchaseHistory> historyMap) {

    getMvpView().showLoading();

    getCompositeDisposable().add(getDataManager()

        .doSetInAppRestoreAllApiCall(InAppPurchasedToJSONString(historyMap))

        .subscribeOn(getSchedulerProvider().io())

        .observeOn(getSchedulerProvider().ui())

        .subscribe(response -> {
              // If status is success in response then parse it or not
              if (response.getStatus().getIsSuccess()) {
                // decrypt the server data
                String decodedPremiumData = getAesDecryptValue(response.getData().getPremiumActive());
                String decodedTokenActive = getAesDecryptValue(response.getData().getTokenActive());
                String decodedTokenUsed = getAesDecryptValue(response.getData().getTokenUsed());

                // The view receives the decrypted premium and token values together with the same
                // list that was sent.
                getMvpView().onPurchaseResponseOK(decodedPremiumData, decodedTokenActive, decodedTokenUsed, historyMap);
              } else {
                // Error code 5 is routed to the view's onResponseError instead of the generic
                // handleApiError path.
                if (response.getStatus().getError().getCode()==5) {
                  getMvpView().onResponseError();
                } else {
                  // Server error
                  handleApiError("doSetInAppPurchasedApiCall", response.getStatus());
                }
              }

              if (!isViewAttached()) {
                return;
              }

              getMvpView().hideLoading();
            },
            throwable -> {
              if (!isViewAttached()) {
                return;
              }

              getMvpView().hideLoading();
              handleApiCrash("doSetInAppPurchasedApiCall", throwable.getMessage());
            }));
  }

  /**
   * Builds {"purchaseList":[...]} with one object per purchase holding orderId, productId,
   * purchaseToken, price and type, each passed through getAesEncryptValue; for example two
   * purchases give an array of two five-key objects, and an empty list gives an empty array.
   */
  public String InAppPurchasedToJSONString(List<PurchaseHistory> historyMap) {
    JSONArray jsonArray = new JSONArray();

    for (PurchaseHistory detail : historyMap) {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("orderId", getAesEncryptValue(detail.getOrderId()));
        jsonObject.put("productId", getAesEncryptValue(detail.getProductId()));
        jsonObject.put("purchaseToken", getAesEncryptValue(detail.getPurchaseToken()));
        jsonObject.put("price", getAesEncryptValue(detail.getPrice()));
        jsonObject.put("type", getAesEncryptValue(detail.getType()));

      } catch (JSONException e) {
        // A failing put is only printed; the object is still appended with the keys set before it.
        e.printStackTrace();
      }

      // add data to array
      jsonArray.put(jsonObject);
    }

    // create parent object
    JSONObject postData = new JSONObject();

    // put array list to post data jsonObject
    try {
      postData.put("purchaseList",  jsonArray);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return postData.toString();
  }
}
