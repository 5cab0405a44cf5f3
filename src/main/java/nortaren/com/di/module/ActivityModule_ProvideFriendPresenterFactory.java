package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.menu.friend.FriendMvpPresenter;
import nortaren.com.ui.activity.menu.friend.FriendMvpView;
import nortaren.com.ui.activity.menu.friend.FriendPresenter;

/**
 * Supplies the FriendMvpPresenter binding by passing the provider's FriendPresenter through the
 * module's provideFriendPresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideFriendPresenterFactory implements Factory<FriendMvpPresenter<FriendMvpView>> {
  private final ActivityModule module;

  private final Provider<FriendPresenter<FriendMvpView>> presenterProvider;

  public ActivityModule_ProvideFriendPresenterFactory(
      ActivityModule module, Provider<FriendPresenter<FriendMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FriendMvpPresenter<FriendMvpView> get() {
    return provideFriendPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideFriendPresenterFactory create(
      ActivityModule module, Provider<FriendPresenter<FriendMvpView>> presenterProvider) {
    return new ActivityModule_ProvideFriendPresenterFactory(module, presenterProvider);
  }

  public static FriendMvpPresenter<FriendMvpView> provideFriendPresenter(
      ActivityModule instance, FriendPresenter<FriendMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFriendPresenter(presenter));
  }
}
