package nortaren.com.ui.fragment.register.registerTwo;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * The second register step's presenter.
 */
public interface RegisterTwoStepMvpPresenter<V extends RegisterTwoStepMvpView> extends BaseMvpPresenter<V> {
}
