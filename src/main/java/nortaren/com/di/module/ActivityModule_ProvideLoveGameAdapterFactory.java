/*
 * Supplies a LoveGameAdapter by forwarding each get() to ActivityModule.provideLoveGameAdapter and
 * rejecting a null result.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.fragment.lovegame.adapter.LoveGameAdapter;

public final class ActivityModule_ProvideLoveGameAdapterFactory implements Factory<LoveGameAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideLoveGameAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LoveGameAdapter get() {
    // No adapter is stored here, so each call runs the module method again.
    return Preconditions.checkNotNullFromProvides(module.provideLoveGameAdapter());
  }

  public static ActivityModule_ProvideLoveGameAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideLoveGameAdapterFactory(module);
  }

  /**
   * Same call and null check without building a factory instance.
   */
  public static LoveGameAdapter provideLoveGameAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoveGameAdapter());
  }
}
