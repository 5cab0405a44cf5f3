/*
 * View contract for the KVKK text screen, with nothing added to BaseMvpView.
 */
package nortaren.com.ui.activity.drawer.kvkk;

import nortaren.com.ui.base.BaseMvpView;

public interface KVKKTextMvpView extends BaseMvpView {
}
