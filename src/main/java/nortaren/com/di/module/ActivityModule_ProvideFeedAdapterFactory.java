package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.fragment.feed.FeedAdapter;

/**
 * Supplies the FeedAdapter built by provideFeedAdapter; it needs no other bindings.
 */
public final class ActivityModule_ProvideFeedAdapterFactory implements Factory<FeedAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideFeedAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FeedAdapter get() {
    return provideFeedAdapter(module);
  }

  public static ActivityModule_ProvideFeedAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideFeedAdapterFactory(module);
  }

  public static FeedAdapter provideFeedAdapter(ActivityModule instance) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedAdapter());
  }
}
