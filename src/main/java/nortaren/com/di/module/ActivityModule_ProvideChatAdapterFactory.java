package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.fragment.chat.ChatAdapter;

/**
 * Supplies the ChatAdapter built by provideChatAdapter; it needs no other bindings.
 */
public final class ActivityModule_ProvideChatAdapterFactory implements Factory<ChatAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideChatAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ChatAdapter get() {
    return provideChatAdapter(module);
  }

  public static ActivityModule_ProvideChatAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideChatAdapterFactory(module);
  }

  public static ChatAdapter provideChatAdapter(ActivityModule instance) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideChatAdapter());
  }
}
