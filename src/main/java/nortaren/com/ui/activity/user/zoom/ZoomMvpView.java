package nortaren.com.ui.activity.user.zoom;

import nortaren.com.ui.base.BaseMvpView;

/**
 * The full-screen photo screen; its presenter uses only the base view calls.
 */
public interface ZoomMvpView extends BaseMvpView {
}
