/*
 * Fills the injected fields of a CallVoiceActivity from two providers. The base class's presenter
 * field is set through BaseActivity_MembersInjector, and this class's mPresenter is set through
 * injectMPresenter.
 */
package nortaren.com.ui.activity.call.voice.call;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class CallVoiceActivity_MembersInjector implements MembersInjector<CallVoiceActivity> {

    private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

    private final Provider<CallVoiceMvpPresenter<CallVoiceMvpView>> mPresenterProvider2;

    public CallVoiceActivity_MembersInjector(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider, Provider<CallVoiceMvpPresenter<CallVoiceMvpView>> mPresenterProvider2) {
        this.mPresenterProvider = mPresenterProvider;
        this.mPresenterProvider2 = mPresenterProvider2;
    }

    public static MembersInjector<CallVoiceActivity> create(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider, Provider<CallVoiceMvpPresenter<CallVoiceMvpView>> mPresenterProvider2) {
        return new CallVoiceActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
    }

    @Override
    public void injectMembers(CallVoiceActivity instance) {
        // Base-class fields are injected first, then the subclass field.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMPresenter(instance, mPresenterProvider2.get());
    }

    public static void injectMPresenter(CallVoiceActivity instance, CallVoiceMvpPresenter<CallVoiceMvpView> mPresenter) {
        // This is a direct field write, so mPresenter must stay visible within the package for
        // this injector to compile.
        instance.mPresenter = mPresenter;
    }
}
