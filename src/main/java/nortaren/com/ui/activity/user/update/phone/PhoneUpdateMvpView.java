package nortaren.com.ui.activity.user.update.phone;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the phone number update presenter tells its screen.
 */
public interface PhoneUpdateMvpView extends BaseMvpView {

    /**
     * The stored phone number, to edit.
     */
    void onLoadData(String phoneNumber);
}
