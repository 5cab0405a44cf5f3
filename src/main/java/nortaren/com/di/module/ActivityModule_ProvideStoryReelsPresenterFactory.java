/*
 * Exposes the story reels presenter to injection. Each get() call requests a StoryReelsPresenter
 * from presenterProvider, runs it through ActivityModule.provideStoryReelsPresenter, and returns
 * the outcome typed as StoryReelsMvpPresenter.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.storyreels.StoryReelsMvpPresenter;
import nortaren.com.ui.activity.storyreels.StoryReelsMvpView;
import nortaren.com.ui.activity.storyreels.StoryReelsPresenter;

/**
 * Implements Factory, which is a javax.inject Provider, so it can stand anywhere the graph expects
 * a Provider of the presenter interface.
 */
public final class ActivityModule_ProvideStoryReelsPresenterFactory implements Factory<StoryReelsMvpPresenter<StoryReelsMvpView>> {
  private final ActivityModule module;

  private final Provider<StoryReelsPresenter<StoryReelsMvpView>> presenterProvider;

  public ActivityModule_ProvideStoryReelsPresenterFactory(ActivityModule module,
      Provider<StoryReelsPresenter<StoryReelsMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StoryReelsMvpPresenter<StoryReelsMvpView> get() {
    return provideStoryReelsPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideStoryReelsPresenterFactory create(ActivityModule module,
      Provider<StoryReelsPresenter<StoryReelsMvpView>> presenterProvider) {
    return new ActivityModule_ProvideStoryReelsPresenterFactory(module, presenterProvider);
  }

  public static StoryReelsMvpPresenter<StoryReelsMvpView> provideStoryReelsPresenter(
      ActivityModule instance, StoryReelsPresenter<StoryReelsMvpView> presenter) {
    // If the module returns null, an exception is thrown here instead of passing null on to the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideStoryReelsPresenter(presenter));
  }
}
