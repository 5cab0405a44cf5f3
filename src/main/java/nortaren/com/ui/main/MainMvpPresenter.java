package nortaren.com.ui.main;

import android.content.Context;

import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.dialog.RegisterSecondStepDialog;

/**
 * Contract that declares all kinds of interaction or behaviour that
 * a {@link MainActivity} can interact with.
 */
public interface MainMvpPresenter<V extends MainMvpView> extends BaseMvpPresenter<V> {

    /* Set badge messages, Display new message count */
    void onHandleNotificationBadge();

    /* Set badge messages, Display new message count */
    void onHandleNotificationBadgeUpdate();

    /**
     * MainActivity passes itself as the context.
     */
    void onHandleMenuProfileImage(Context mContext);

    /**
     * Called from setUp even without notification extras, so all arguments may be null. From
     * onNewIntent it is called only with a non-empty type.
     */
    void onNotificationState(String notifiedType, String channelId, String callToken, String userId, String username, String userProfilePhoto);

    /**
     * Called from the second-step dialog's callback.
     */
    void onHandleCompleteRegistrationSecondStep(RegisterSecondStepDialog.RegisterSecondStepModel model);

    // Re-checks whether the profile is complete and opens the gate if not.
    void ensureProfileComplete();

    // Fetches the consent region so the view knows whether to show the
    // consent dialog.
    void fetchConsentRegionIfNeeded();

}
