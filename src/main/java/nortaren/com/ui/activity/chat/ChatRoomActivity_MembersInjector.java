/*
 * Sets the six dependency fields of a ChatRoomActivity from providers it keeps from construction.
 * injectMembers draws one value from each provider in a fixed order. The base-typed presenter goes
 * first, through BaseActivity_MembersInjector. Then the chat presenter, adapter, layout manager,
 * gift dialog and report helper go through the static setters below. Each static setter can also
 * be called on its own to set a single field.
 */
package nortaren.com.ui.activity.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;
import nortaren.com.ui.dialog.GiftCoinBottomSheetDialog;
import nortaren.com.utils.ReportBad;

/**
 * Fills ChatRoomActivity's injected fields from the given providers, the base presenter first.
 */
public final class ChatRoomActivity_MembersInjector implements MembersInjector<ChatRoomActivity> {
  /**
   * Supplies the presenter typed on the base class. It is handed to BaseActivity_MembersInjector,
   * not to this class's injectMPresenter, so it fills a different field from mPresenterProvider2.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * Supplies the chat-specific presenter for ChatRoomActivity's own mPresenter. The suffix 2 keeps
   * it apart from the base provider, whose field has the same name.
   */
  private final Provider<ChatRoomMvpPresenter<ChatRoomMvpView>> mPresenterProvider2;

  private final Provider<ChatRoomAdapter> chatRoomAdapterProvider;

  private final Provider<LinearLayoutManager> mLayoutManagerProvider;

  private final Provider<GiftCoinBottomSheetDialog> sendBottomSheetDialogProvider;

  private final Provider<ReportBad> reportBadProvider;

  public ChatRoomActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ChatRoomMvpPresenter<ChatRoomMvpView>> mPresenterProvider2,
      Provider<ChatRoomAdapter> chatRoomAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider,
      Provider<GiftCoinBottomSheetDialog> sendBottomSheetDialogProvider,
      Provider<ReportBad> reportBadProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
    this.chatRoomAdapterProvider = chatRoomAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.sendBottomSheetDialogProvider = sendBottomSheetDialogProvider;
    this.reportBadProvider = reportBadProvider;
  }

  /**
   * Returns a new injector on every call. The injector only stores the providers and asks none of
   * them for a value until injectMembers runs.
   */
  public static MembersInjector<ChatRoomActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ChatRoomMvpPresenter<ChatRoomMvpView>> mPresenterProvider2,
      Provider<ChatRoomAdapter> chatRoomAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider,
      Provider<GiftCoinBottomSheetDialog> sendBottomSheetDialogProvider,
      Provider<ReportBad> reportBadProvider) {
    return new ChatRoomActivity_MembersInjector(mPresenterProvider, mPresenterProvider2, chatRoomAdapterProvider, mLayoutManagerProvider, sendBottomSheetDialogProvider, reportBadProvider);
  }

  @Override
  public void injectMembers(ChatRoomActivity instance) {
    // Each injectMembers call asks each provider exactly once, so one activity gets one value per
    // field. Whether two activities share a value depends on how each provider is bound. The base
    // field is set before the subclass fields.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
    injectChatRoomAdapter(instance, chatRoomAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectSendBottomSheetDialog(instance, sendBottomSheetDialogProvider.get());
    injectReportBad(instance, reportBadProvider.get());
  }

  /**
   * Sets ChatRoomActivity's own presenter field, not the base one.
   */
  public static void injectMPresenter(ChatRoomActivity instance,
      ChatRoomMvpPresenter<ChatRoomMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectChatRoomAdapter(ChatRoomActivity instance,
      ChatRoomAdapter chatRoomAdapter) {
    instance.chatRoomAdapter = chatRoomAdapter;
  }

  public static void injectMLayoutManager(ChatRoomActivity instance,
      LinearLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectSendBottomSheetDialog(ChatRoomActivity instance,
      GiftCoinBottomSheetDialog sendBottomSheetDialog) {
    instance.sendBottomSheetDialog = sendBottomSheetDialog;
  }

  public static void injectReportBad(ChatRoomActivity instance, ReportBad reportBad) {
    instance.reportBad = reportBad;
  }
}
