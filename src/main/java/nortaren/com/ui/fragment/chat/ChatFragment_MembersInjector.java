/*
 * Fills ChatFragment's three injected fields: the presenter, the chat adapter and the layout
 * manager. injectMembers takes one object from each provider per call and writes it straight into
 * the matching field. ChatFragment triggers this through component.inject(this) in onCreateView,
 * before setUp uses these fields.
 */
package nortaren.com.ui.fragment.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Puts the presenter, the adapter and the layout manager straight into ChatFragment's fields,
 * which must therefore stay non-private.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Each Provider decides whether repeated gets return the same object or a new one, so sharing
   * depends on how it was bound.
   */
  private final Provider<ChatMvpPresenter<ChatMvpView>> mPresenterProvider;

  private final Provider<ChatAdapter> chatAdapterProvider;

  private final Provider<LinearLayoutManager> mLayoutManagerProvider;

  public ChatFragment_MembersInjector(Provider<ChatMvpPresenter<ChatMvpView>> mPresenterProvider,
      Provider<ChatAdapter> chatAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.chatAdapterProvider = chatAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ChatMvpPresenter<ChatMvpView>> mPresenterProvider,
      Provider<ChatAdapter> chatAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    return new ChatFragment_MembersInjector(mPresenterProvider, chatAdapterProvider, mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // The presenter, adapter and layout manager are fetched independently, so the order here does
    // not matter.
    injectMPresenter(instance, mPresenterProvider.get());
    injectChatAdapter(instance, chatAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  /**
   * Each static setter can also be called alone. The annotation records which ChatFragment field
   * it fills.
   */
  @InjectedFieldSignature("nortaren.com.ui.fragment.chat.ChatFragment.mPresenter")
  public static void injectMPresenter(ChatFragment instance,
      ChatMvpPresenter<ChatMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("nortaren.com.ui.fragment.chat.ChatFragment.chatAdapter")
  public static void injectChatAdapter(ChatFragment instance, ChatAdapter chatAdapter) {
    instance.chatAdapter = chatAdapter;
  }

  @InjectedFieldSignature("nortaren.com.ui.fragment.chat.ChatFragment.mLayoutManager")
  public static void injectMLayoutManager(ChatFragment instance,
      LinearLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
