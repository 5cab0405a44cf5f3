package nortaren.com.ui.activity.auth.register;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * The register screen's presenter; the register calls are made by the presenters of its steps.
 */
public interface RegisterMvpPresenter<V extends RegisterMvpView> extends BaseMvpPresenter<V> {
}
