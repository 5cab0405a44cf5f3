/*
 * Supplies the other-user screen's presenter under its MVP interface type. get() obtains an
 * OtherUserPresenter from the injected Provider, hands it to
 * ActivityModule.provideOtherUserPresenter, and returns the result only when it is not null.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.otherUser.OtherUserMvpPresenter;
import nortaren.com.ui.activity.user.otherUser.OtherUserMvpView;
import nortaren.com.ui.activity.user.otherUser.OtherUserPresenter;

/**
 * Caches nothing beyond its module and provider, so each get() performs the complete lookup again.
 */
public final class ActivityModule_ProvideOtherUserPresenterFactory
    implements Factory<OtherUserMvpPresenter<OtherUserMvpView>> {
  private final ActivityModule module;

  /**
   * Source of the concrete presenter passed into the module method.
   */
  private final Provider<OtherUserPresenter<OtherUserMvpView>> presenterProvider;

  public ActivityModule_ProvideOtherUserPresenterFactory(
      ActivityModule module,
      Provider<OtherUserPresenter<OtherUserMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OtherUserMvpPresenter<OtherUserMvpView> get() {
    // The provider call happens first and the module call second. A null from the module throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideOtherUserPresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideOtherUserPresenterFactory create(
      ActivityModule module,
      Provider<OtherUserPresenter<OtherUserMvpView>> presenterProvider) {
    return new ActivityModule_ProvideOtherUserPresenterFactory(module, presenterProvider);
  }

  /**
   * Same module call and null check, for callers holding an OtherUserPresenter already.
   */
  public static OtherUserMvpPresenter<OtherUserMvpView> provideOtherUserPresenter(
      ActivityModule instance,
      OtherUserPresenter<OtherUserMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtherUserPresenter(presenter));
  }
}
