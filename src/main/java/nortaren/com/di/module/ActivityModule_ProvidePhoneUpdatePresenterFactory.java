/*
 * Hands out the phone-update presenter. Each get() takes a PhoneUpdatePresenter from the stored
 * provider, runs it through ActivityModule.providePhoneUpdatePresenter, and null-checks the
 * result. It then returns that result under the PhoneUpdateMvpPresenter interface.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.update.phone.PhoneUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateMvpView;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdatePresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePhoneUpdatePresenterFactory implements Factory<PhoneUpdateMvpPresenter<PhoneUpdateMvpView>> {
  private final ActivityModule module;

  private final Provider<PhoneUpdatePresenter<PhoneUpdateMvpView>> presenterProvider;

  // No null checks happen here. Both arguments are dereferenced only later, when get() runs.
  public ActivityModule_ProvidePhoneUpdatePresenterFactory(
      ActivityModule module,
      Provider<PhoneUpdatePresenter<PhoneUpdateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PhoneUpdateMvpPresenter<PhoneUpdateMvpView> get() {
    return providePhoneUpdatePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePhoneUpdatePresenterFactory create(
      ActivityModule module,
      Provider<PhoneUpdatePresenter<PhoneUpdateMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePhoneUpdatePresenterFactory(module, presenterProvider);
  }

  // Static, so the module step can be run with an explicit module and presenter, bypassing the
  // provider. A null from the module throws.
  public static PhoneUpdateMvpPresenter<PhoneUpdateMvpView> providePhoneUpdatePresenter(
      ActivityModule instance,
      PhoneUpdatePresenter<PhoneUpdateMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneUpdatePresenter(presenter));
  }
}
