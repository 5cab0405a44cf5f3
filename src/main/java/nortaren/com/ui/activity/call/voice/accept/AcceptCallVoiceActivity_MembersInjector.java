/*
 * Dagger member injector that sets the injected fields of an AcceptCallVoiceActivity.
 * injectMembers draws one instance from each provider. It assigns the base activity's presenter
 * through BaseActivity_MembersInjector, then this activity's own presenter and its gift dialog.
 * The two presenter providers are kept apart because the activity declares a presenter field with
 * the same name as its base class's, so each field gets its own value.
 */
package nortaren.com.ui.activity.call.voice.accept;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;
import nortaren.com.ui.dialog.GiftCoinBottomSheetDialog;

/**
 * Fills AcceptCallVoiceActivity's injected fields from the given providers, the base presenter
 * first.
 */
public final class AcceptCallVoiceActivity_MembersInjector implements MembersInjector<AcceptCallVoiceActivity> {
  /**
   * Supplies the base activity's presenter field, not the activity's own.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView>> mPresenterProvider2;

  private final Provider<GiftCoinBottomSheetDialog> sendBottomSheetDialogProvider;

  public AcceptCallVoiceActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView>> mPresenterProvider2,
      Provider<GiftCoinBottomSheetDialog> sendBottomSheetDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
    this.sendBottomSheetDialogProvider = sendBottomSheetDialogProvider;
  }

  public static MembersInjector<AcceptCallVoiceActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView>> mPresenterProvider2,
      Provider<GiftCoinBottomSheetDialog> sendBottomSheetDialogProvider) {
    // Static factory equivalent to the constructor.
    return new AcceptCallVoiceActivity_MembersInjector(mPresenterProvider, mPresenterProvider2, sendBottomSheetDialogProvider);
  }

  @Override
  public void injectMembers(AcceptCallVoiceActivity instance) {
    // Each provider's get() is called once per injection, so every call receives whatever
    // instances the providers return at that time.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
    injectSendBottomSheetDialog(instance, sendBottomSheetDialogProvider.get());
  }

  /**
   * Sets AcceptCallVoiceActivity's own presenter field, not the base one.
   */
  public static void injectMPresenter(AcceptCallVoiceActivity instance,
      AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView> mPresenter) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.mPresenter = mPresenter;
  }

  public static void injectSendBottomSheetDialog(AcceptCallVoiceActivity instance,
      GiftCoinBottomSheetDialog sendBottomSheetDialog) {
    instance.sendBottomSheetDialog = sendBottomSheetDialog;
  }
}
