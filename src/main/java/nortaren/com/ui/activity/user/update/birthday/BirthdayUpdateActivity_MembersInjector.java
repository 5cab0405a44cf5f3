/*
 * Dagger members injector for the birthday screen. Each injectMembers call takes one presenter
 * from each provider and writes the base activity's field, through BaseActivity_MembersInjector,
 * before this class's own mPresenter. The two fields are filled separately, so whether they end up
 * holding the same object depends only on the providers.
 */
package nortaren.com.ui.activity.user.update.birthday;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Fills both presenter fields of a BirthdayUpdateActivity: the one declared on the base activity and
 * this screen's own presenter.
 */
public final class BirthdayUpdateActivity_MembersInjector implements MembersInjector<BirthdayUpdateActivity> {
  /**
   * Feeds the presenter field declared in BaseActivity.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * Feeds the mPresenter declared in BirthdayUpdateActivity, which hides the base field of the
   * same name.
   */
  private final Provider<BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView>> mPresenterProvider2;

  public BirthdayUpdateActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<BirthdayUpdateActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView>> mPresenterProvider2) {
    return new BirthdayUpdateActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(BirthdayUpdateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  /**
   * Writes only the subclass field; the base activity's presenter field is left as it is.
   */
  public static void injectMPresenter(BirthdayUpdateActivity instance,
      BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
