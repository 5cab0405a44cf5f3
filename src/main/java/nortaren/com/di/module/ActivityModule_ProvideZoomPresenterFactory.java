/*
 * Feeds the zoom presenter into Dagger's graph. get() pulls a ZoomPresenter from
 * presenterProvider, passes it to ActivityModule.provideZoomPresenter, and returns the module's
 * value under the ZoomMvpPresenter interface.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.zoom.ZoomMvpPresenter;
import nortaren.com.ui.activity.user.zoom.ZoomMvpView;
import nortaren.com.ui.activity.user.zoom.ZoomPresenter;

public final class ActivityModule_ProvideZoomPresenterFactory implements Factory<ZoomMvpPresenter<ZoomMvpView>> {
  private final ActivityModule module;

  private final Provider<ZoomPresenter<ZoomMvpView>> presenterProvider;

  public ActivityModule_ProvideZoomPresenterFactory(ActivityModule module,
      Provider<ZoomPresenter<ZoomMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ZoomMvpPresenter<ZoomMvpView> get() {
    return provideZoomPresenter(module, presenterProvider.get());
  }

  /**
   * Equivalent to the constructor, offered as a static entry point for building the factory.
   */
  public static ActivityModule_ProvideZoomPresenterFactory create(ActivityModule module,
      Provider<ZoomPresenter<ZoomMvpView>> presenterProvider) {
    return new ActivityModule_ProvideZoomPresenterFactory(module, presenterProvider);
  }

  public static ZoomMvpPresenter<ZoomMvpView> provideZoomPresenter(ActivityModule instance,
      ZoomPresenter<ZoomMvpView> presenter) {
    // A null return from the module method throws rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideZoomPresenter(presenter));
  }
}
