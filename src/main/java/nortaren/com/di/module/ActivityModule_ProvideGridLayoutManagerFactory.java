package nortaren.com.di.module;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a GridLayoutManager for the provided activity from provideGridLayoutManager; nothing is
 * cached, so every call gives a new manager.
 */
public final class ActivityModule_ProvideGridLayoutManagerFactory implements Factory<GridLayoutManager> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvideGridLayoutManagerFactory(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public GridLayoutManager get() {
    return provideGridLayoutManager(module, activityProvider.get());
  }

  public static ActivityModule_ProvideGridLayoutManagerFactory create(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvideGridLayoutManagerFactory(module, activityProvider);
  }

  public static GridLayoutManager provideGridLayoutManager(
      ActivityModule instance, AppCompatActivity activity) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGridLayoutManager(activity));
  }
}
