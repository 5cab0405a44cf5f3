package nortaren.com.ui.activity.auth.register;

import nortaren.com.ui.base.BaseMvpView;

/**
 * The register screen as its presenter sees it; the steps it hosts have views of their own.
 */
public interface RegisterMvpView extends BaseMvpView {
}
