/*
 * Fills the two presenter fields of a UserPolicyActivity from two providers. injectMembers first
 * hands the base-class presenter to BaseActivity_MembersInjector and then writes the activity's
 * own mPresenter from the second provider. Each provider is asked exactly once per injection.
 */
package nortaren.com.ui.activity.drawer.userPolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class UserPolicyActivity_MembersInjector implements MembersInjector<UserPolicyActivity> {
  /**
   * Supplies the presenter that the base activity's injector writes.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<UserPolicyMvpPresenter<UserPolicyMvpView>> mUserPolicyPresenterProvider;

  public UserPolicyActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<UserPolicyMvpPresenter<UserPolicyMvpView>> mUserPolicyPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserPolicyPresenterProvider = mUserPolicyPresenterProvider;
  }

  public static MembersInjector<UserPolicyActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<UserPolicyMvpPresenter<UserPolicyMvpView>> mUserPolicyPresenterProvider) {
    return new UserPolicyActivity_MembersInjector(mPresenterProvider, mUserPolicyPresenterProvider);
  }

  @Override
  public void injectMembers(UserPolicyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Runs after the base injection, so the user-policy presenter is always the later of the two
    // writes.
    injectMPresenter(instance, mUserPolicyPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter on UserPolicyActivity cannot be private.
   */
  public static void injectMPresenter(UserPolicyActivity instance,
      UserPolicyMvpPresenter<UserPolicyMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
