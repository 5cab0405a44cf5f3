/*
 * Creates the profile presenter on request. get() obtains a ProfilePresenter from
 * presenterProvider, feeds it to ActivityModule.provideProfilePresenter, and returns the checked
 * result as a ProfileMvpPresenter. The module and provider are fixed at construction and shared by
 * all calls.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.profile.ProfileMvpPresenter;
import nortaren.com.ui.activity.user.profile.ProfileMvpView;
import nortaren.com.ui.activity.user.profile.ProfilePresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideProfilePresenterFactory implements Factory<ProfileMvpPresenter<ProfileMvpView>> {
  private final ActivityModule module;

  private final Provider<ProfilePresenter<ProfileMvpView>> presenterProvider;

  public ActivityModule_ProvideProfilePresenterFactory(
      ActivityModule module,
      Provider<ProfilePresenter<ProfileMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfileMvpPresenter<ProfileMvpView> get() {
    return provideProfilePresenter(module, presenterProvider.get());
  }

  // Equivalent to the public constructor. Both paths yield a factory with the same two fields.
  public static ActivityModule_ProvideProfilePresenterFactory create(
      ActivityModule module,
      Provider<ProfilePresenter<ProfileMvpView>> presenterProvider) {
    return new ActivityModule_ProvideProfilePresenterFactory(module, presenterProvider);
  }

  public static ProfileMvpPresenter<ProfileMvpView> provideProfilePresenter(
      ActivityModule instance,
      ProfilePresenter<ProfileMvpView> presenter) {
    // A null from the module method ends in a NullPointerException, never a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideProfilePresenter(presenter));
  }
}
