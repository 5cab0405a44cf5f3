package nortaren.com.ui.activity.auth.forgotPassword;

import android.content.Context;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the password reset screen makes on its presenter.
 */
public interface ForgotPasswordMvpPresenter<V extends ForgotPasswordMvpView> extends BaseMvpPresenter<V> {

    /**
     * Sends the reset request for value, an e-mail address or a phone number as type ("email" or
     * "phone") says.
     */
    void onHandleForgotPassword(Context context, String value, String type);
}
