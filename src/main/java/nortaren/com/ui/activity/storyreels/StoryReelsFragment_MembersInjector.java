/*
 * Injects the story reels fragment. create wraps one presenter provider. injectMembers asks that
 * provider for a presenter and passes it to the static setter, which writes the fragment's field
 * directly. That setter can also be called on its own with a presenter already at hand.
 */
package nortaren.com.ui.activity.storyreels;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter straight into StoryReelsFragment's field, which must stay non-private.
 */
public final class StoryReelsFragment_MembersInjector implements MembersInjector<StoryReelsFragment> {
  private final Provider<StoryReelsMvpPresenter<StoryReelsMvpView>> mPresenterProvider;

  public StoryReelsFragment_MembersInjector(
      Provider<StoryReelsMvpPresenter<StoryReelsMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StoryReelsFragment> create(
      Provider<StoryReelsMvpPresenter<StoryReelsMvpView>> mPresenterProvider) {
    return new StoryReelsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StoryReelsFragment instance) {
    // get() runs again on every injection, so whether two fragments share one presenter depends
    // only on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StoryReelsFragment instance,
      StoryReelsMvpPresenter<StoryReelsMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
