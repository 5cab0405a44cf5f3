package nortaren.com.ui.activity.drawer.privacy;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Adds nothing to BaseMvpView: the screen that shows the privacy policy only uses the base view calls.
 */
public interface PrivacyMvpView extends BaseMvpView {
}
