package nortaren.com.ui.activity.drawer.help;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to BaseMvpPresenter: the screen that shows the help page: frequent questions and how to report a problem asks the server nothing.
 */
public interface HelpMvpPresenter<V extends HelpMvpView> extends BaseMvpPresenter<V> {
}
