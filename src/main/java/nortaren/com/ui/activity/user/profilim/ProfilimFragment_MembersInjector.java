/*
 * Puts the presenter into ProfilimFragment's package-visible mPresenter field. The Provider is
 * taken once in the constructor, and a value is fetched from it on each injection.
 */
package nortaren.com.ui.activity.user.profilim;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.profile.ProfileMvpPresenter;
import nortaren.com.ui.activity.user.profile.ProfileMvpView;

public final class ProfilimFragment_MembersInjector implements MembersInjector<ProfilimFragment> {
  private final Provider<ProfileMvpPresenter<ProfileMvpView>> mPresenterProvider;

  public ProfilimFragment_MembersInjector(
      Provider<ProfileMvpPresenter<ProfileMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfilimFragment> create(
      Provider<ProfileMvpPresenter<ProfileMvpView>> mPresenterProvider) {
    return new ProfilimFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfilimFragment instance) {
    // Calls get() on every injection, so whether two fragments share a presenter depends on how
    // the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProfilimFragment instance,
      ProfileMvpPresenter<ProfileMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
