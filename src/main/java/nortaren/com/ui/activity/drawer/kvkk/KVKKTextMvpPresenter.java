package nortaren.com.ui.activity.drawer.kvkk;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to BaseMvpPresenter: the screen that shows the notice on the processing of personal data (KVKK) asks the server nothing.
 */
public interface KVKKTextMvpPresenter<V extends KVKKTextMvpView> extends BaseMvpPresenter<V> {
}
