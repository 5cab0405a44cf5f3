package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.fragment.chat.ChatMvpPresenter;
import nortaren.com.ui.fragment.chat.ChatMvpView;
import nortaren.com.ui.fragment.chat.ChatPresenter;

/**
 * Supplies the ChatMvpPresenter binding by passing the provider's ChatPresenter through the
 * module's provideChatPresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideChatPresenterFactory implements Factory<ChatMvpPresenter<ChatMvpView>> {
  private final ActivityModule module;

  private final Provider<ChatPresenter<ChatMvpView>> presenterProvider;

  public ActivityModule_ProvideChatPresenterFactory(
      ActivityModule module, Provider<ChatPresenter<ChatMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatMvpPresenter<ChatMvpView> get() {
    return provideChatPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideChatPresenterFactory create(
      ActivityModule module, Provider<ChatPresenter<ChatMvpView>> presenterProvider) {
    return new ActivityModule_ProvideChatPresenterFactory(module, presenterProvider);
  }

  public static ChatMvpPresenter<ChatMvpView> provideChatPresenter(
      ActivityModule instance, ChatPresenter<ChatMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideChatPresenter(presenter));
  }
}
