package nortaren.com.ui.activity.drawer.privacy;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to BaseMvpPresenter: the screen that shows the privacy policy asks the server nothing.
 */
public interface PrivacyMvpPresenter<V extends PrivacyMvpView> extends BaseMvpPresenter<V> {
}
