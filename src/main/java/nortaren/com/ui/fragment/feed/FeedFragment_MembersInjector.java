/*
 * Fills a FeedFragment's presenter, two adapters and two layout managers by writing its fields
 * directly from five providers. injectMembers fetches one value from each provider and passes it
 * to the matching static inject method. Those static methods can also be called on their own to
 * set a single field. Because each assignment is a plain field write, the fragment's fields must
 * be visible within this package and stay null until injection runs.
 */
package nortaren.com.ui.fragment.feed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.adapter.StoryViewAdapter;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  /**
   * Typed to the presenter interface with FeedMvpView, so whichever implementation the provider
   * yields for that type is accepted.
   */
  private final Provider<FeedMvpPresenter<FeedMvpView>> mPresenterProvider;

  private final Provider<FeedAdapter> feedAdapterProvider;

  private final Provider<StoryViewAdapter> storyAdapterProvider;

  /**
   * Kept separate from the linear manager's provider because the two fields take different
   * LayoutManager subclasses.
   */
  private final Provider<GridLayoutManager> mLayoutManagerProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  public FeedFragment_MembersInjector(Provider<FeedMvpPresenter<FeedMvpView>> mPresenterProvider,
      Provider<FeedAdapter> feedAdapterProvider, Provider<StoryViewAdapter> storyAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.feedAdapterProvider = feedAdapterProvider;
    this.storyAdapterProvider = storyAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<FeedMvpPresenter<FeedMvpView>> mPresenterProvider,
      Provider<FeedAdapter> feedAdapterProvider, Provider<StoryViewAdapter> storyAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    return new FeedFragment_MembersInjector(mPresenterProvider, feedAdapterProvider, storyAdapterProvider, mLayoutManagerProvider, linearLayoutManagerProvider);
  }

  /**
   * Works on an already constructed fragment. Each call pulls fresh values from the providers, so
   * injecting the same fragment twice replaces all five fields with whatever the providers return
   * at that moment.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    // No inject method reads another field, so the order only fixes the order in which the
    // providers are queried.
    injectMPresenter(instance, mPresenterProvider.get());
    injectFeedAdapter(instance, feedAdapterProvider.get());
    injectStoryAdapter(instance, storyAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
  }

  /**
   * No null check: a null argument simply leaves the field null.
   */
  public static void injectMPresenter(FeedFragment instance,
      FeedMvpPresenter<FeedMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectFeedAdapter(FeedFragment instance, FeedAdapter feedAdapter) {
    instance.feedAdapter = feedAdapter;
  }

  public static void injectStoryAdapter(FeedFragment instance, StoryViewAdapter storyAdapter) {
    instance.storyAdapter = storyAdapter;
  }

  public static void injectMLayoutManager(FeedFragment instance,
      GridLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectLinearLayoutManager(FeedFragment instance,
      LinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }
}
