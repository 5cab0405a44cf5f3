/*
 * Produces a StoryViewAdapter for injection by calling ActivityModule.provideStoryViewAdapter each
 * time get() runs; the adapter takes no injected inputs.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.adapter.StoryViewAdapter;

public final class ActivityModule_ProvideStoryViewAdapterFactory implements Factory<StoryViewAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideStoryViewAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public StoryViewAdapter get() {
    // Nothing is cached here: repeated get() calls repeat the module call, so instance sharing
    // depends on that method.
    return provideStoryViewAdapter(module);
  }

  public static ActivityModule_ProvideStoryViewAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideStoryViewAdapterFactory(module);
  }

  public static StoryViewAdapter provideStoryViewAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoryViewAdapter());
  }
}
