/*
 * Fills both presenter references of a GenderUpdateActivity with Dagger. injectMembers first hands
 * the base-typed presenter to the base activity's injector. It then stores the gender-specific
 * presenter in the activity's own mPresenter field. Each injection reads one value from each
 * provider at that moment.
 */
package nortaren.com.ui.activity.user.update.gender;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class GenderUpdateActivity_MembersInjector implements MembersInjector<GenderUpdateActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<GenderUpdateMvpPresenter<GenderUpdateMvpView>> mPresenterProvider2;

  public GenderUpdateActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<GenderUpdateMvpPresenter<GenderUpdateMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<GenderUpdateActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<GenderUpdateMvpPresenter<GenderUpdateMvpView>> mPresenterProvider2) {
    return new GenderUpdateActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  /**
   * The base presenter is assigned before the screen's own presenter, so both references are set
   * once injection returns.
   */
  @Override
  public void injectMembers(GenderUpdateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  /**
   * This is static so the same assignment can be reused by code that already holds a presenter and
   * has no provider.
   */
  public static void injectMPresenter(GenderUpdateActivity instance,
      GenderUpdateMvpPresenter<GenderUpdateMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
