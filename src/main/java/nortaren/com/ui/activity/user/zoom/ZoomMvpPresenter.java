package nortaren.com.ui.activity.user.zoom;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * The full-screen photo screen asks its presenter only the base calls.
 */
public interface ZoomMvpPresenter<V extends ZoomMvpView> extends BaseMvpPresenter<V> {
}
