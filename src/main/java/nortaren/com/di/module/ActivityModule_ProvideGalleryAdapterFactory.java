package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.activity.user.otherUser.GalleryAdapter;

/**
 * Supplies the GalleryAdapter built by provideGalleryAdapter; it needs no other bindings.
 */
public final class ActivityModule_ProvideGalleryAdapterFactory implements Factory<GalleryAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideGalleryAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public GalleryAdapter get() {
    return provideGalleryAdapter(module);
  }

  public static ActivityModule_ProvideGalleryAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideGalleryAdapterFactory(module);
  }

  public static GalleryAdapter provideGalleryAdapter(ActivityModule instance) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryAdapter());
  }
}
