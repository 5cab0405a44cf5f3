package nortaren.com.ui.activity.splash;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * The start screen's presenter: on attach it applies the saved theme, makes sure a session exists
 * and tells the view where to go.
 */
public interface SplashMvpPresenter<V extends SplashMvpView> extends BaseMvpPresenter<V> {
}
