/*
 * Supplies the like screen's presenter under its MVP interface type by passing a LikePresenter,
 * taken from the injected Provider, through ActivityModule.provideLikePresenter. A null result is
 * rejected before anything is returned.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.menu.like.LikeMvpPresenter;
import nortaren.com.ui.activity.menu.like.LikeMvpView;
import nortaren.com.ui.activity.menu.like.LikePresenter;

/**
 * Caches no presenter, so each get() triggers a fresh provider lookup and module call.
 */
public final class ActivityModule_ProvideLikePresenterFactory
    implements Factory<LikeMvpPresenter<LikeMvpView>> {
  private final ActivityModule module;

  private final Provider<LikePresenter<LikeMvpView>> presenterProvider;

  public ActivityModule_ProvideLikePresenterFactory(
      ActivityModule module, Provider<LikePresenter<LikeMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LikeMvpPresenter<LikeMvpView> get() {
    // The provider lookup completes before the module is invoked. checkNotNullFromProvides turns a
    // null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideLikePresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideLikePresenterFactory create(
      ActivityModule module, Provider<LikePresenter<LikeMvpView>> presenterProvider) {
    return new ActivityModule_ProvideLikePresenterFactory(module, presenterProvider);
  }

  /**
   * Static entry with identical null checking, taking an existing LikePresenter instead of a
   * Provider.
   */
  public static LikeMvpPresenter<LikeMvpView> provideLikePresenter(
      ActivityModule instance, LikePresenter<LikeMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLikePresenter(presenter));
  }
}
