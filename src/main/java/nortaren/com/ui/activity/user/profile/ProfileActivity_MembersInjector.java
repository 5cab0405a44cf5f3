/*
 * Supplies a ProfileActivity with its two presenters from Dagger providers. injectMembers passes
 * the base presenter to the inherited activity injector, then writes the profile presenter into
 * the activity's own mPresenter field, so the profile presenter is always set last.
 */
package nortaren.com.ui.activity.user.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
    /**
     * Source of the presenter handed to the base activity injector; get() is called once per
     * injectMembers call.
     */
    private final Provider<BaseMvpPresenter<BaseMvpView>> basePresenterProvider;

    private final Provider<ProfileMvpPresenter<ProfileMvpView>> profilePresenterProvider;

    public ProfileActivity_MembersInjector(
            Provider<BaseMvpPresenter<BaseMvpView>> basePresenterProvider,
            Provider<ProfileMvpPresenter<ProfileMvpView>> profilePresenterProvider) {
        this.basePresenterProvider = basePresenterProvider;
        this.profilePresenterProvider = profilePresenterProvider;
    }

    public static MembersInjector<ProfileActivity> create(
            Provider<BaseMvpPresenter<BaseMvpView>> basePresenterProvider,
            Provider<ProfileMvpPresenter<ProfileMvpView>> profilePresenterProvider) {
        return new ProfileActivity_MembersInjector(basePresenterProvider, profilePresenterProvider);
    }

    @Override
    public void injectMembers(ProfileActivity instance) {
        // Each call takes new values from both providers, so a shared or fresh presenter depends
        // only on how each provider is scoped.
        BaseActivity_MembersInjector.injectMPresenter(instance, basePresenterProvider.get());
        injectMPresenter(instance, profilePresenterProvider.get());
    }

    /**
     * Injects the {@code mPresenter} field.
     */
    public static void injectMPresenter(
            ProfileActivity instance, ProfileMvpPresenter<ProfileMvpView> mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
