/*
 * View contract for the help screen, adding nothing beyond BaseMvpView.
 */
package nortaren.com.ui.activity.drawer.help;

import nortaren.com.ui.base.BaseMvpView;

public interface HelpMvpView extends BaseMvpView {
}
