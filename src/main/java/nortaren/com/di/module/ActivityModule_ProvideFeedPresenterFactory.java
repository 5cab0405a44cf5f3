package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.fragment.feed.FeedMvpPresenter;
import nortaren.com.ui.fragment.feed.FeedMvpView;
import nortaren.com.ui.fragment.feed.FeedPresenter;

/**
 * Supplies the FeedMvpPresenter binding by passing the provider's FeedPresenter through the
 * module's provideFeedPresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideFeedPresenterFactory implements Factory<FeedMvpPresenter<FeedMvpView>> {
  private final ActivityModule module;

  private final Provider<FeedPresenter<FeedMvpView>> presenterProvider;

  public ActivityModule_ProvideFeedPresenterFactory(
      ActivityModule module, Provider<FeedPresenter<FeedMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeedMvpPresenter<FeedMvpView> get() {
    return provideFeedPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideFeedPresenterFactory create(
      ActivityModule module, Provider<FeedPresenter<FeedMvpView>> presenterProvider) {
    return new ActivityModule_ProvideFeedPresenterFactory(module, presenterProvider);
  }

  public static FeedMvpPresenter<FeedMvpView> provideFeedPresenter(
      ActivityModule instance, FeedPresenter<FeedMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedPresenter(presenter));
  }
}
