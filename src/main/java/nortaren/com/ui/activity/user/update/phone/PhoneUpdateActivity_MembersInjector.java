/*
 * Fills a PhoneUpdateActivity's injected fields from two providers. injectMembers first hands the
 * base activity's presenter to the base injector, then sets this screen's presenter through the
 * static injectMPresenter. Each injectMembers call asks both providers again, so whether the
 * activity gets a shared or a fresh presenter depends on how those providers are bound.
 */
package nortaren.com.ui.activity.user.update.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Fills both presenter fields of a PhoneUpdateActivity: the one declared on the base activity and
 * this screen's own presenter.
 */
public final class PhoneUpdateActivity_MembersInjector implements MembersInjector<PhoneUpdateActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<PhoneUpdateMvpPresenter<PhoneUpdateMvpView>> mPresenterProvider2;

  public PhoneUpdateActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<PhoneUpdateMvpPresenter<PhoneUpdateMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<PhoneUpdateActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<PhoneUpdateMvpPresenter<PhoneUpdateMvpView>> mPresenterProvider2) {
    return new PhoneUpdateActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(PhoneUpdateActivity instance) {
    // The base field is filled before this screen's own presenter, and each value comes from get()
    // at the moment of injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(PhoneUpdateActivity instance,
      PhoneUpdateMvpPresenter<PhoneUpdateMvpView> mPresenter) {
    // Writes the package-private field directly, so this class has to stay in the activity's
    // package.
    instance.mPresenter = mPresenter;
  }
}
