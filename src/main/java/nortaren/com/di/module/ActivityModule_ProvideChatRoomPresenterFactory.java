package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.chat.ChatRoomMvpPresenter;
import nortaren.com.ui.activity.chat.ChatRoomMvpView;
import nortaren.com.ui.activity.chat.ChatRoomPresenter;

/**
 * Supplies the ChatRoomMvpPresenter binding by passing the provider's ChatRoomPresenter through
 * the module's provideChatRoomPresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideChatRoomPresenterFactory implements Factory<ChatRoomMvpPresenter<ChatRoomMvpView>> {
  private final ActivityModule module;

  private final Provider<ChatRoomPresenter<ChatRoomMvpView>> presenterProvider;

  public ActivityModule_ProvideChatRoomPresenterFactory(
      ActivityModule module, Provider<ChatRoomPresenter<ChatRoomMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatRoomMvpPresenter<ChatRoomMvpView> get() {
    return provideChatRoomPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideChatRoomPresenterFactory create(
      ActivityModule module, Provider<ChatRoomPresenter<ChatRoomMvpView>> presenterProvider) {
    return new ActivityModule_ProvideChatRoomPresenterFactory(module, presenterProvider);
  }

  public static ChatRoomMvpPresenter<ChatRoomMvpView> provideChatRoomPresenter(
      ActivityModule instance, ChatRoomPresenter<ChatRoomMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRoomPresenter(presenter));
  }
}
