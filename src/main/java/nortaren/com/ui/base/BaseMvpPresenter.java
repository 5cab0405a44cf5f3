/*
 * Presenter contract shared by every screen: attaching and detaching its view, AES encryption and
 * decryption of values, and handling of failed or crashed API calls by name.
 */
package nortaren.com.ui.base;

import nortaren.com.data.network.model.Status;

/**
 * What every screen may ask of its presenter.
 */
public interface BaseMvpPresenter<V extends BaseMvpView> {

    void onAttach(V mvpView);

    void onDetach();

    String getAesEncryptValue(String value);

    String getAesDecryptValue(String encodeValue);

    void handleApiError(String apiName, Status responseStatus);

    void handleApiCrash(String apiName, String errorMessage);
}
