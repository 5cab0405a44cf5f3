/*
 * Dagger members injector that fills both presenter fields ProfilimActivity carries: the base
 * class's presenter through BaseActivity_MembersInjector, and the class's own mPresenter with the
 * profile presenter. Each value is taken from its provider at the moment of injection.
 */
package nortaren.com.ui.activity.user.profilim;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.profile.ProfileMvpPresenter;
import nortaren.com.ui.activity.user.profile.ProfileMvpView;
import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class ProfilimActivity_MembersInjector implements MembersInjector<ProfilimActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<ProfileMvpPresenter<ProfileMvpView>> profilePresenterProvider;

  public ProfilimActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ProfileMvpPresenter<ProfileMvpView>> profilePresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.profilePresenterProvider = profilePresenterProvider;
  }

  public static MembersInjector<ProfilimActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ProfileMvpPresenter<ProfileMvpView>> profilePresenterProvider) {
    return new ProfilimActivity_MembersInjector(mPresenterProvider, profilePresenterProvider);
  }

  @Override
  public void injectMembers(ProfilimActivity instance) {
    // The base presenter is set first, then the subclass field; each call pulls a fresh value from
    // its provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, profilePresenterProvider.get());
  }

  public static void injectMPresenter(ProfilimActivity instance,
      ProfileMvpPresenter<ProfileMvpView> mPresenter) {
    // Direct assignment works because the field has package visibility and this class is in the
    // same package.
    instance.mPresenter = mPresenter;
  }
}
