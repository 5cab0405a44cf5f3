/*
 * Dagger member injector that fills two presenter fields on the settings activity: first the one
 * declared by the base activity, then the settings presenter declared by the subclass. Each call
 * to injectMembers takes a fresh value from both providers.
 */
package nortaren.com.ui.activity.drawer.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

    private final Provider<SettingsMvpPresenter<SettingsMvpView>> mSettingsPresenterProvider;

    public SettingsActivity_MembersInjector(
            Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
            Provider<SettingsMvpPresenter<SettingsMvpView>> mSettingsPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mSettingsPresenterProvider = mSettingsPresenterProvider;
    }

    public static MembersInjector<SettingsActivity> create(
            Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
            Provider<SettingsMvpPresenter<SettingsMvpView>> mSettingsPresenterProvider) {
        return new SettingsActivity_MembersInjector(mPresenterProvider, mSettingsPresenterProvider);
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // The base field and the subclass field are separate fields that share a name, so each
        // needs its own injector call; the base one is filled first.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMPresenter(instance, mSettingsPresenterProvider.get());
    }

    /**
     * Static so that a component can assign the field directly; it can reach the field because the
     * field is package-private and this class is in the same package.
     */
    public static void injectMPresenter(
            SettingsActivity instance, SettingsMvpPresenter<SettingsMvpView> mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
