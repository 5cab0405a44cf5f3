/*
 * Binds the user policy presenter interface for Dagger. get() asks presenterProvider for a
 * UserPolicyPresenter, passes it to ActivityModule.provideUserPolicyPresenter, and returns what
 * the module gives back. The constructor and create() both just record the module and provider, so
 * nothing is built until get() is called.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyMvpPresenter;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyMvpView;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyPresenter;

public final class ActivityModule_ProvideUserPolicyPresenterFactory implements Factory<UserPolicyMvpPresenter<UserPolicyMvpView>> {
  private final ActivityModule module;

  /**
   * Typed to the concrete presenter, while the factory itself returns the interface.
   */
  private final Provider<UserPolicyPresenter<UserPolicyMvpView>> presenterProvider;

  public ActivityModule_ProvideUserPolicyPresenterFactory(ActivityModule module,
      Provider<UserPolicyPresenter<UserPolicyMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserPolicyMvpPresenter<UserPolicyMvpView> get() {
    return provideUserPolicyPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideUserPolicyPresenterFactory create(ActivityModule module,
      Provider<UserPolicyPresenter<UserPolicyMvpView>> presenterProvider) {
    return new ActivityModule_ProvideUserPolicyPresenterFactory(module, presenterProvider);
  }

  public static UserPolicyMvpPresenter<UserPolicyMvpView> provideUserPolicyPresenter(
      ActivityModule instance, UserPolicyPresenter<UserPolicyMvpView> presenter) {
    // Any null from the module method is turned into a NullPointerException here, so the presenter
    // handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPolicyPresenter(presenter));
  }
}
