/*
 * Fills the presenter fields of a HelpActivity from two providers. injectMembers first passes the
 * base presenter to BaseActivity_MembersInjector, then stores the help-specific presenter in the
 * activity's own mPresenter field.
 */
package nortaren.com.ui.activity.drawer.help;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<HelpMvpPresenter<HelpMvpView>> mPresenterProvider2;

  public HelpActivity_MembersInjector(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<HelpMvpPresenter<HelpMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<HelpActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<HelpMvpPresenter<HelpMvpView>> mPresenterProvider2) {
    return new HelpActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    // Base-class injection runs before the subclass field, and each provider is asked once per
    // call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  /**
   * A plain field assignment from this class, so HelpActivity.mPresenter must be visible within
   * the package and cannot be private.
   */
  public static void injectMPresenter(HelpActivity instance,
      HelpMvpPresenter<HelpMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
