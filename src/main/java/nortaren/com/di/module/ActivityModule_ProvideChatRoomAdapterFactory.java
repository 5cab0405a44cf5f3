package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.activity.chat.ChatRoomAdapter;

/**
 * Supplies the ChatRoomAdapter built by provideChatRoomAdapter; it needs no other bindings.
 */
public final class ActivityModule_ProvideChatRoomAdapterFactory implements Factory<ChatRoomAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideChatRoomAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ChatRoomAdapter get() {
    return provideChatRoomAdapter(module);
  }

  public static ActivityModule_ProvideChatRoomAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideChatRoomAdapterFactory(module);
  }

  public static ChatRoomAdapter provideChatRoomAdapter(ActivityModule instance) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRoomAdapter());
  }
}
