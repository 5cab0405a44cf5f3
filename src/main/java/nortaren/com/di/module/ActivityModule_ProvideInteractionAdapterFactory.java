/*
 * Supplies an InteractionAdapter by delegating each get() to
 * ActivityModule.provideInteractionAdapter and rejecting a null result.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.adapter.InteractionAdapter;

public final class ActivityModule_ProvideInteractionAdapterFactory implements Factory<InteractionAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideInteractionAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public InteractionAdapter get() {
    // The factory stores no adapter, so repeated calls reach the module method each time.
    return Preconditions.checkNotNullFromProvides(module.provideInteractionAdapter());
  }

  public static ActivityModule_ProvideInteractionAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideInteractionAdapterFactory(module);
  }

  /**
   * Static variant with the same null check for callers that skip the factory object.
   */
  public static InteractionAdapter provideInteractionAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractionAdapter());
  }
}
