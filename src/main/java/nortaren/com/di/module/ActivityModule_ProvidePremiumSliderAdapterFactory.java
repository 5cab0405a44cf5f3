/*
 * Supplies a PremiumSliderAdapter by calling ActivityModule.providePremiumSliderAdapter on each
 * get(). It needs only the module, with no provider.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.adapter.PremiumSliderAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePremiumSliderAdapterFactory implements Factory<PremiumSliderAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvidePremiumSliderAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PremiumSliderAdapter get() {
    return providePremiumSliderAdapter(module);
  }

  public static ActivityModule_ProvidePremiumSliderAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvidePremiumSliderAdapterFactory(module);
  }

  public static PremiumSliderAdapter providePremiumSliderAdapter(ActivityModule instance) {
    // The module method takes no arguments. A null return throws NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePremiumSliderAdapter());
  }
}
